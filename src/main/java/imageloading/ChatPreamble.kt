package imageloading

import android.widget.ImageView
import app.support.AppUtils

/** The bindings' image loader, as AppUtils has it. */
object ChatPreamble {
    @JvmStatic
    fun loadImage(view: ImageView, url: String?) = AppUtils.loadImage(view, url)
}
