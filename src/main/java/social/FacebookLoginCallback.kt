package social

import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginResult
import com.facebook.FacebookAuthorizationException
import com.renlaro.app.ui.activity.MainActivity
import timber.log.Timber

/**
 * The landing screen's Facebook login result ([kind] 14). A granted login asks the Graph API for
 * the user's profile (the view model's profileFields) and hands the response to userProfile; a
 * login refused because another Facebook user is still signed in hands the button's callback
 * manager to socialLoginResult, which signs that user out and asks again.
 */
class FacebookLoginCallback(private val activity: MainActivity, private val kind: Int) :
    FacebookCallback<LoginResult> {

    override fun onSuccess(result: LoginResult) {
        val model = activity.mainViewModel
        // The profile fields are set as request parameters before executeAsync, so the response
        // carries them.
        GraphRequest.newMeRequest(result.accessToken) { _, response ->
            model.userProfile.value = response
        }.apply { parameters = model.profileFields }.executeAsync()
    }

    override fun onCancel() {
        Timber.d("Facebook login cancelled.")
    }

    /**
     * Every error is logged; only an authorization failure, and only when the button has a
     * callback manager, asks again.
     */
    override fun onError(error: FacebookException) {
        Timber.e(error, "Facebook login failed.")
        if (error is FacebookAuthorizationException) {
            activity.binding.faceBookBtn.callbackManager?.let { activity.mainViewModel.socialLoginResult.value = it }
        }
    }
}
