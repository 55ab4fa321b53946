/*
 * Logs the user out through tokenStore's service. On success it clears the stored session, then
 * clears the user id and join properties in Crashlytics and analytics. It also resets SSApi, logs
 * out of the Facebook LoginManager, destroys the chat session and deletes the messaging token.
 * navigationState is posted only after that deletion completes. On failure it logs the message,
 * hands it to handleError and hides the loader.
 */
package app.viewmodel.coroutines

import app.payment2.MobileMoneyOperatorException
import app.payment2.Success
import app.chat.ela.ChatSessionProvider
import com.google.firebase.messaging.FirebaseMessaging
import com.renlaro.app.viewmodel.AuthViewModel
import app.localization.ApiResponse
import com.facebook.login.LoginManager
import app.analytics.AnalyticsHolder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber
import app.suprsend.SSApi

suspend fun AuthViewModel.logout() {
    showLoading()
    when (val result = tokenStore.service.logout()) {
        is Success -> {
            repository.clearSession()
            FirebaseCrashlytics.getInstance().setUserId("")
            AnalyticsHolder.getAnalytics().setUserId(null)
            AnalyticsHolder.getAnalytics().setUserProperty("join_with_email", null)
            AnalyticsHolder.getAnalytics().setUserProperty("join_with_phone", null)

            SSApi.getInstance().reset()

            LoginManager.getInstance().logOut()
            ChatSessionProvider.destroy()
            // The complete listener fires whether the token deletion succeeds or fails, so
            // navigation happens in both cases.
            FirebaseMessaging.getInstance()
                .deleteToken()
                .addOnCompleteListener { navigationState.postValue(ApiResponse(Unit)) }
        }
        is MobileMoneyOperatorException -> {
            Timber.e("Logout error: ${result.message}")
            handleError(result.message)
            hideLoading()
        }
    }
}
