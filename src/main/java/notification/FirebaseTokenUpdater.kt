/*
 * Saves a refreshed push token together with the current UTC time in the shared store, then
 * registers that token with SuprSend for the signed-in user.
 */
package notification

import com.renlaro.app.core.data.model.response.FirebaseToken
import com.renlaro.app.core.data.model.suprsend.CreateOrUpdateSuprSendUserRequest
import com.renlaro.app.fcm.AppMessagingService
import data.SharedStore
import preferences.AppPreferences
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class FirebaseTokenUpdater(
    private val service: AppMessagingService,
    private val token: String
) {
    suspend fun update() {
        // Pinning the formatter to UTC makes the stored timestamp independent of the device time
        // zone; the pattern keeps seconds and writes no zone suffix.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        (service.updateFirebaseTokenUseCase.repository as SharedStore).updateFirebaseToken(FirebaseToken(token, sdf.format(Date())))
        // The same token is then registered as the signed-in user's SuprSend Android push token.
        val userId = AppPreferences.getUser()?.id ?: return
        // With no stored user the method has already returned, so the token is saved locally but
        // not registered with SuprSend.
        service.suprsendUseCaseManager.suprSendRepository.createOrUpdateUser(userId.toString(), CreateOrUpdateSuprSendUserRequest(androidpush = listOf(token)))
    }
}
