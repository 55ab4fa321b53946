package app.launch

import android.content.Intent

/** Puts [value] on a screen's launch intent as the extra that [kind] names. */
class LaunchExtrasLambda(val value: Any?, val kind: Int) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        // Other kinds add nothing. Kind 1's value has to be a String, or the cast throws.
        when (kind) {
            // The language whose translator model the splash downloads (SplashActivity.onCreate).
            1 -> intent.putExtra("com.renlaro.app.extras.TRANSLATOR_LANGUAGE", value as String)
        }
    }
}
