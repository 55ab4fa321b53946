package com.renlaro.app.viewmodel

import androidx.lifecycle.viewModelScope
import app.util.ContinuationHandler
import app.viewmodel.coroutines.BaseViewModel
import app.viewmodel.coroutines.NotificationSettingUpdater
import kotlinx.coroutines.launch

/**
 * Sends the profile's notification switch to the server ("on" or "off").
 */
class NotificationViewModel(val notificationUseCase: ContinuationHandler) : BaseViewModel() {

    fun updateNotificationStatus(setting: String) {
        // Runs in viewModelScope: a rotation does not stop the update, but clearing the view model
        // does.
        viewModelScope.launch { NotificationSettingUpdater(this@NotificationViewModel, setting).run() }
    }
}
