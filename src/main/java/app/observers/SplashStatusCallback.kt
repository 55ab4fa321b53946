package app.observers

import com.renlaro.app.ui.splash.SplashActivity
import com.renlaro.app.ui.splash.SplashViewModel
import timber.log.Timber

/**
 * Observers on the splash's view model, picked by [kind]. 13 observes `updateStatus`, which is
 * posted when a fetch activated new Remote Config values: they are in use from now on, and the
 * splash goes on with its fade-in.
 */
class SplashStatusCallback(
    private val kind: Int,
    private val viewModel: SplashViewModel,
    private val activity: SplashActivity,
) : (Any?) -> Any? {
    /**
     * The observed value is never read; every kind returns Unit.
     */
    override fun invoke(value: Any?): Any? {
        // Kinds other than 13 fall through and do nothing.
        when (kind) {
            13 -> Timber.d("New remote config values are active on %s", activity.localClassName)
        }
        return Unit
    }
}
