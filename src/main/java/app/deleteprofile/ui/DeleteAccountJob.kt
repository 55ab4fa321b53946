/*
 * Runs account deletion after the user confirms it. It shows loading, calls deleteAccount on the
 * session service, and branches on the returned state. On Success it sends analytics and tracking
 * events, clears stored session keys and tracking identities, then emits on mutableDeleteState. On
 * Failure it logs the message and passes it to showError. hideLoading runs after both branches.
 */
package app.deleteprofile.ui

import app.analytics.AnalyticsHolder
import androidx.core.os.bundleOf
import app.suprsend.SSApi
import com.renlaro.app.features.deleteprofile.DeleteAccountViewModel
import app.crash.CrashReporter
import io.sentry.Sentry
import monitoring.ScopeCallbacks
import org.json.JSONObject
import app.payment2.Result.Failure
import app.payment2.Success
import preferences.AppPreferences
import timber.log.Timber

class DeleteAccountJob(private val viewModel: DeleteAccountViewModel) {
    suspend fun run() {
        viewModel.showLoading()
        val state = viewModel.sessionStore.service.deleteAccount()
        if (state is Success) {
            val collectionResponse = state.data!!
            val user = AppPreferences.getUser()
            // When no user is stored, the analytics and tracking events are skipped, but the local
            // cleanup below still runs.
            if (user != null) {
                val userId = user.id
                val analytics = AnalyticsHolder.getAnalytics()
                val eventParams = bundleOf("user_id" to userId)
                analytics.logEvent("delete_account", eventParams)
                val instance = SSApi.Companion.getInstance()
                val json = JSONObject()
                json.put("user_id", userId)
                instance.track("delete_account", json)
            }
            Sentry.configureScope(ScopeCallbacks(5))
            val prefs = AppPreferences.preferences
            val editor = prefs.edit()
            editor.remove("logintoken")
            editor.remove("IsLoginPref")
            editor.remove("IsPersonalDetailPref")
            editor.remove("StaticID")
            editor.remove("USER")
            // apply writes all five removals as one edit, and the write to disk happens
            // asynchronously.
            editor.apply()
            CrashReporter.getInstance().setUserId("")
            AnalyticsHolder.getAnalytics().setUserId(null)
            AnalyticsHolder.getAnalytics().setUserProperty("join_with_email", null)
            AnalyticsHolder.getAnalytics().setUserProperty("join_with_phone", null)
            SSApi.Companion.getInstance().reset()
            // Emitting Unit signals that deletion finished; this happens only after all local
            // cleanup above.
            viewModel.mutableDeleteState.setValue(Unit)
        }
        // A separate if rather than else, so a state that is neither Success nor Failure only
        // reaches hideLoading.
        if (state is Failure) {
            Timber.e("Delete account error: ${state.message}")
            viewModel.showError(state.message)
        }
        viewModel.hideLoading()
    }
}
