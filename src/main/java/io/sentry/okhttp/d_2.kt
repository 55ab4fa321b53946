package io.sentry.okhttp

import com.renlaro.app.ui.splash.SplashViewModel

/**
 * Callbacks on a view model, picked by [kind]. 9 takes the splash's config fetch result: new values
 * activated are posted as `updateStatus`; otherwise nothing changed, as when no update is coming.
 */
class d_2(private val viewModel: Any, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            9 -> {
                val splash = viewModel as SplashViewModel
                // Only a true result counts as new values; false, null or anything else takes the
                // no-update path.
                if (value == true) splash.updateStatus.value = value else splash.onUpdateUnavailable()
            }
        }
        return Unit
    }
}
