package app.splash

import app.actions.PendingAction
import com.renlaro.app.ui.splash.SplashActivity

/**
 * The splash's error dialog button: with [retry] the failed [action] runs again, otherwise the
 * splash goes on without it.
 */
class ErrorDialogCallback(
    private val retry: Boolean,
    private val activity: SplashActivity,
    private val action: PendingAction,
) : () -> Any? {
    override fun invoke(): Any? {
        // A retry runs even while the splash is finishing; only the navigation checks isFinishing.
        if (retry) {
            action.run()
        } else if (!activity.isFinishing) {
            activity.checkLoginAndNavigate()
        }
        // Unit is returned on both paths; the dialog gets no result from the choice.
        return Unit
    }
}
