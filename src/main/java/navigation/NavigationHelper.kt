package navigation

import android.app.Activity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat

/** Window helpers shared by the screens. */
object NavigationHelper {
    /**
     * Paints the status bar with [colorRes]; [isTransparent] draws the content behind it instead,
     * with a transparent bar.
     */
    fun setStatusBarColor(activity: Activity, colorRes: Int, isTransparent: Boolean) {
        val window = activity.window
        WindowCompat.setDecorFitsSystemWindows(window, !isTransparent)
        @Suppress("DEPRECATION")
        window.statusBarColor = if (isTransparent) android.graphics.Color.TRANSPARENT else ContextCompat.getColor(activity, colorRes)
    }
}
