/*
 * Translates the country code using lazyDelegate's value, then shows the result through a
 * lifecycleScope coroutine on mainDispatcher, which is cancelled when the lifecycle ends.
 */
package app.ui.callbacks

import androidx.lifecycle.lifecycleScope
import app.translation.translateText
import com.renlaro.app.ui.activity.SignUpActivity
import kotlinx.coroutines.launch

internal suspend fun SignUpActivity.loadSignUpData(countryCode: String) {
    val translatedCountryCode = translateText(lazyDelegate.value, countryCode)
    // The result is shown on the main dispatcher.
    lifecycleScope.launch(mainDispatcher) {
        showTranslatedText(translatedCountryCode)
    }
}
