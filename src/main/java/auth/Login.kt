package auth

import app.payment2.Result
import app.payment2.Success
import com.renlaro.app.core.data.model.response.LoginResponse
import com.renlaro.app.ui.signin.SignInViewModel
import preferences.AppPreferences

/** Signs in with an email address and password; see [finishLogin]. */
suspend fun SignInViewModel.loginWithEmail(email: String, password: String) {
    showLoading()
    finishLogin(sessionStore.service.loginWithEmail(email, password))
}

/** Signs in with a phone number (country code without "+") and password; see [finishLogin]. */
suspend fun SignInViewModel.loginWithPhone(phone: String, countryCode: String, password: String) {
    showLoading()
    finishLogin(sessionStore.service.loginWithPhone(phone, countryCode, password))
}

/**
 * Keeps the signed-in user and its token (which the API client sends from then on) and moves the
 * screen on; a refused sign-in's message goes to the screen's [SignInViewModel.message], which
 * shows it and, for the spam and not-verified answers, locks the form to one tab.
 */
private fun SignInViewModel.finishLogin(result: Result<LoginResponse>) {
    // The spinner is hidden before branching, so it clears on a refusal as well as on success.
    hideLoading()
    when (result) {
        is Success -> {
            // The !! means a Success without data throws here instead of reaching the screen.
            val user = result.data!!.user
            AppPreferences.saveUser(user)
            AppPreferences.saveAccessToken(user.accessToken)
            // Navigation comes last, after the user and token are stored, so the next screen's
            // first calls already carry the token.
            navigation.value = Unit
        }
        is Result.Failure -> message.value = result.message
    }
}
