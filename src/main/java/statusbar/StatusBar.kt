package statusbar

import android.app.Activity
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat

/** Colours the status bar with the colour resource [color]; [lightIcon] marks it light (dark icons on it). */
fun Activity.statusBar(@ColorRes color: Int, lightIcon: Boolean) {
    window.statusBarColor = ContextCompat.getColor(this, color)
    WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = lightIcon
}
