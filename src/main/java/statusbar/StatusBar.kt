package statusbar

import android.app.Activity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat

/** Paints the status bar with [color]; [lightIcon] gives it dark icons for a light colour. */
fun Activity.statusBar(color: Int, lightIcon: Boolean) {
    // The window's colour setter is deprecated on recent Android versions, hence the suppression.
    @Suppress("DEPRECATION")
    window.statusBarColor = ContextCompat.getColor(this, color)
    WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = lightIcon
}
