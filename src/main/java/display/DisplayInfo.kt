package display

import android.content.res.Resources
import android.graphics.Point

/** The screen's size in pixels and its density, for views that draw relative to the whole screen. */
object DisplayInfo {
    /**
     * Read anew on every access from the system resources, not from an activity's.
     */
    val screenSize: Point
        get() = Resources.getSystem().displayMetrics.let { Point(it.widthPixels, it.heightPixels) }

    val density: Float
        get() = Resources.getSystem().displayMetrics.density
}
