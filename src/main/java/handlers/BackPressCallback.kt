package handlers

import androidx.activity.OnBackPressedCallback

/** Back, while [enabled], runs [action] instead of the default pop. */
class BackPressCallback(enabled: Boolean, private val action: () -> Unit) : OnBackPressedCallback(enabled) {
    /**
     * Turn isEnabled off to hand Back to the default pop again.
     */
    override fun handleOnBackPressed() = action()
}
