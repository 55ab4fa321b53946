package utils

import android.app.Activity
import androidx.core.view.WindowCompat
import navigation.NavigationHelper

/**
 * Paints the status bar with the light [colorRes] and switches its icons to dark so they stay
 * readable; [isTransparent] draws the content behind a transparent bar instead.
 */
fun Activity.set_statusbar_white(colorRes: Int, isTransparent: Boolean) {
    NavigationHelper.setStatusBarColor(this, colorRes, isTransparent)
    // Set after the helper call, so the icons end up dark whatever the helper left.
    WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
}
