package app.splash

import androidx.core.content.edit
import com.renlaro.app.ui.splash.SplashActivity
import preferences.AppPreferences

/**
 * The splash's callbacks, picked by [kind]: 0 the translator model download succeeded; 1-3 the
 * view model's downloadState, mutableDownloadState and translatorState fired. Each goes on to the
 * login check unless the splash is already leaving (the fade-in's end may have got there first).
 */
class SplashCallback(private val activity: SplashActivity, private val kind: Int) : (Any?) -> Any? {
    /**
     * The value passed in is ignored; only kind decides what runs.
     */
    override fun invoke(value: Any?): Any? {
        // A kind outside 0 to 3 does nothing and still returns Unit.
        when (kind) {
            0 -> {
                // The model is on the device: the next start skips the download.
                AppPreferences.preferences.edit { putBoolean("language_model_downloaded", true) }
                continueStart()
            }
            1, 2, 3 -> continueStart()
        }
        return Unit
    }

    private fun continueStart() {
        // Skipped when the splash is already finishing.
        if (!activity.isFinishing) activity.checkLoginAndNavigate()
    }
}
