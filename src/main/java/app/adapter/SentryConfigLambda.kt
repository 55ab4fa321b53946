package app.adapter

import android.app.Activity
import androidx.lifecycle.viewModelScope
import androidx.activity.result.ActivityResult
import app.activityresult.ActivityResultListener
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.renlaro.app.RenlaroApp
import com.renlaro.app.features.outlets.SearchOutletActivity
import com.renlaro.app.ui.activity.MainActivity
import io.sentry.Sentry
import io.sentry.SentryLevel
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.android.fragment.FragmentLifecycleIntegration
import io.sentry.android.timber.SentryTimberIntegration
import kotlinx.coroutines.launch
import timber.log.Timber

@Suppress("KotlinConstantConditions")
class SentryConfigLambda(@JvmField val target: Any, @JvmField val kind: Int) :
    ActivityResultListener, Sentry.OptionsConfiguration<SentryAndroidOptions> {

    /**
     * Reads target as the application object, so an instance used for Sentry setup must be built
     * with a RenlaroApp target; any other target type throws ClassCastException here.
     */
    override fun configure(options: SentryAndroidOptions) {
        options.environment = "prod"
        options.dsn = "https://examplePublicKey@o0.ingest.sentry.io/0"
        options.addIntegration(FragmentLifecycleIntegration(this.target as RenlaroApp, true, true))
        // Timber logs at ERROR or above become Sentry events, while INFO and above are kept only
        // as breadcrumbs.
        options.addIntegration(SentryTimberIntegration(SentryLevel.ERROR, SentryLevel.INFO))
    }

    override fun onActivityResult(result: ActivityResult) {
        val target = this.target
        val kind = this.kind
        // The kind given at construction picks the branch and decides what target is cast to; any
        // kind other than 9 or 20 ignores the result.
        when (kind) {
            9 -> {
                val activity = target as SearchOutletActivity
                // Only a successful result closes the search screen.
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.finish()
                }
                return
            }

            20 -> {
                val activity = target as MainActivity
                // Parses the sign-in outcome from the returned intent; a cancelled or failed
                // sign-in surfaces as an ApiException thrown by getResult below.
                val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
                try {
                    val account = task.getResult(ApiException::class.java)
                    if (account != null) {
                        val viewModel = activity.mainViewModel
                        // The suspend call runs in the view model's scope, so it is cancelled if
                        // that view model is cleared.
                        viewModel.viewModelScope.launch {
                            viewModel.signInWithGoogle(account)
                        }
                    }
                } catch (e: ApiException) {
                    // A failure is only logged at debug level with its status code; nothing else
                    // happens.
                    Timber.d(e, "Google sign in failed: " + e.statusCode)
                }
                return
            }
        }
    }
}
