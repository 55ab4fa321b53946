package statusbar

import android.app.Activity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat

/** Colours the status bar with [colorRes], with dark icons when [lightBar] is true. */
fun setWindowTheme(activity: Activity, colorRes: Int, lightBar: Boolean) {
    activity.window.statusBarColor = ContextCompat.getColor(activity, colorRes)
    // A light status bar appearance means dark icons, which suit a light colour.
    WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars = lightBar
}
