/*
 * Sends the pending push token to the backend and to SuprSend for the cached user. The user is
 * read as JSON from the "USER" preference: a missing value ends the call, and unreadable JSON is
 * removed before the call ends. When the token already matches both stored fields, only SuprSend
 * is updated. Otherwise the backend receives the token with a UTC timestamp first, and SuprSend is
 * updated whatever that result was.
 */
package app.home

import app.payment2.MobileMoneyOperatorException
import app.payment2.Success
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.renlaro.app.core.data.model.response.FirebaseToken
import com.renlaro.app.core.data.model.response.User
import com.renlaro.app.core.data.model.suprsend.CreateOrUpdateSuprSendUserRequest
import com.renlaro.app.ui.home.HomeViewModel
import preferences.AppPreferences
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import timber.log.Timber

class UpdateFirebaseToken(private val viewModel: HomeViewModel)  {

    suspend operator fun invoke() {
        val user = try {
            Gson().fromJson(
                AppPreferences.preferences.getString("USER", null),
                User::class.java
            )
        } catch (e: JsonSyntaxException) {
            AppPreferences.preferences.edit().remove("USER").apply()
            null
        } ?: return

        val tokenToSend = viewModel.getPendingToken() ?: return

        // If tokens already match, send to SuprSend only
        if (tokenToSend == user.newDeviceToken?.token && tokenToSend == user.deviceToken) {
            updateSuprSendWithToken(user.id.toString(), tokenToSend)
            return
        }

        // Format timestamp in UTC
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
        val formattedDate = dateFormat.format(Date())


        // Update Firebase token on backend
        when (val result = viewModel.tokenRepository.updateFirebaseToken(FirebaseToken(tokenToSend, formattedDate))) {
            is Success -> {
                val response = result.data!!
                Timber.d("Firebase token updated successfully")
            }
            is MobileMoneyOperatorException -> Timber.e("Firebase token updated failed: ${result.message}")
            else -> {
            }
        }

        // Update SuprSend with the new token
        updateSuprSendWithToken(user.id.toString(), tokenToSend)
    }

    private suspend fun updateSuprSendWithToken(userId: String, token: String) {
        viewModel.suprSendRepository.createOrUpdateUser(userId,
            CreateOrUpdateSuprSendUserRequest(
                androidpush = listOf(token)
            )
        )
    }
}
