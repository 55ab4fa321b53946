package navigation

import android.app.Activity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

/** Window helpers shared by the screens. */
object NavigationHelper {
    /**
     * Paints the status bar with [colorRes]; [isTransparent] draws the content behind it instead,
     * with a transparent bar.
     */
    fun setStatusBarColor(activity: Activity, colorRes: Int, isTransparent: Boolean) {
        val window = activity.window
        // Fitting is off only when transparent, so the content is laid out under the status bar
        // then.
        WindowCompat.setDecorFitsSystemWindows(window, !isTransparent)
        @Suppress("DEPRECATION")
        window.statusBarColor = if (isTransparent) android.graphics.Color.TRANSPARENT else ContextCompat.getColor(activity, colorRes)
    }

    /** Closes the soft keyboard if the focused view of [activity] has it open. */
    fun hideKeyboard(activity: Activity) {
        // With nothing focused, the decor view's token is used, so the keyboard can still be
        // closed.
        val view = activity.currentFocus ?: activity.window.decorView
        val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Draws the content edge to edge under transparent system bars, over the window background
     * [backgroundRes]; [lightBars] gives the bars dark icons for a light background.
     */
    fun applySystemBarStyle(activity: Activity, backgroundRes: Int, lightBars: Boolean) {
        val window = activity.window
        // This is always edge to edge, so the screen must apply the bar insets itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.setBackgroundDrawableResource(backgroundRes)
        @Suppress("DEPRECATION")
        window.statusBarColor = android.graphics.Color.TRANSPARENT
        @Suppress("DEPRECATION")
        window.navigationBarColor = android.graphics.Color.TRANSPARENT
        // A light appearance means dark icons; both bars follow the one flag.
        WindowInsetsControllerCompat(window, window.decorView).apply {
            isAppearanceLightStatusBars = lightBars
            isAppearanceLightNavigationBars = lightBars
        }
    }
}
