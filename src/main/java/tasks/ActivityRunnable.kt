package tasks

import com.renlaro.app.R
import com.renlaro.app.ui.activity.SignUpActivity

/** Work a screen posts to run after layout; [kind] says which (27: the sign-up password toggles). */
class ActivityRunnable(private val owner: Any, private val kind: Int) : Runnable {
    override fun run() {
        // Kinds other than 27 do nothing; for 27 the owner must be a SignUpActivity, or the cast
        // throws.
        when (kind) {
            // Both password fields start masked, so their toggles offer to show the text.
            27 -> (owner as SignUpActivity).let {
                it.setPasswordToggleIcon(it.binding.tetPass, R.drawable.ic_password_visible)
                it.setPasswordToggleIcon(it.binding.tetCPass, R.drawable.ic_password_visible)
            }
        }
    }
}
