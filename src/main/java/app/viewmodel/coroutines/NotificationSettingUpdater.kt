/*
 * Sends a new notification setting to the server and, on success, copies it into the user saved in
 * app preferences so the local copy matches. No loading indicator is shown.
 */
package app.viewmodel.coroutines

import app.data.ContentDataSource
import com.renlaro.app.core.data.model.response.BaseResponse
import com.renlaro.app.viewmodel.NotificationViewModel
import app.payment2.MobileMoneyOperatorException
import app.payment2.Success
import preferences.AppPreferences
import timber.log.Timber

class NotificationSettingUpdater(private val viewModel: NotificationViewModel, private val notificationSetting: String) {
    suspend fun run() {
        val result = (viewModel.notificationUseCase.repository as ContentDataSource).updateNotificationSetting(notificationSetting)
        if (result is Success) {
            result.data as BaseResponse
            val user = AppPreferences.getUser()
            // With no stored user, the server update stands but nothing is saved locally.
            if (user != null) {
                user.isNotification = notificationSetting
                AppPreferences.saveUser(user)
            }
        }
        if (result is MobileMoneyOperatorException) {
            // A failure is only logged, and the stored user keeps its old setting.
            Timber.e("Update notification setting error!")
        }
    }
}
