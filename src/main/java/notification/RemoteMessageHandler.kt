/*
 * Handles one FCM message: SuprSend messages go to the SuprSend helper, data messages are parsed
 * into type, title, body and an optional JSON payload and shown through NotificationHelper, and
 * notification-only messages are shown as the default type. The total survey item count is fetched
 * before any routing and passed as the badge number.
 */
package notification

import app.analytics.AnalyticsHolder
import app.suprsend.SSApi
import app.suprsend.notification.SSNotificationHelper
import app.suprsend.notification.isSuprSendRemoteMessage
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.renlaro.app.core.data.model.response.NotificationModel
import com.renlaro.app.fcm.AppMessagingService
import app.crash.CrashReporter
import timber.log.Timber

class RemoteMessageHandler(
    private val service: AppMessagingService,
    private val message: RemoteMessage
) {
    suspend fun handle() {
        // This fetch runs even for SuprSend messages, which then ignore the count.
        val totalCount = service.fetchSurveyTotalItems()
        if (isSuprSendRemoteMessage(message)) {
            SSNotificationHelper.showFCMNotification(service, message)
            return
        }
        val data = message.data

        if (data.isNotEmpty()) {
            // Missing keys fall back to defaults, so a data message without a title or body still
            // shows.
            val notificationType = data["notification_type"] ?: "default"
            val body = data["body"] ?: "-"
            val title = data["title"] ?: "Renlaro Notification"

            Timber.d("Notification type: $notificationType, title: $title, body: $body")

            var notificationModel = NotificationModel()

            // The "data" entry is a JSON string; when it is absent or empty, the default model
            // stays.
            data["data"]?.takeIf { it.isNotEmpty() }?.let { notification ->
                try {
                    notificationModel = Gson().fromJson(notification, NotificationModel::class.java)
                    Timber.d("Notification survey id: ${notificationModel.surveyId}")
                } catch (e: Exception) {
                    val errorMessage = "Error parsing notification data: $notification"
                    Timber.e(errorMessage)
                    CrashReporter.getInstance().log(Exception(errorMessage))
                    notificationModel = NotificationModel()
                }
            }

            NotificationHelper.showNotification(
                service, title, body, notificationType, notificationModel.surveyId, totalCount, service.appEventBus
            )

            // Assignment analytics are sent only when a positive survey id was parsed.
            if (notificationType == "SurveyAssign" && notificationModel.surveyId > 0) {
                AnalyticsHolder.getAnalytics().logEvent(
                    "gig_assigned", service.analytics.analyticsEventMapper.gigAssignedProperties(notificationModel.surveyId)
                )
                SSApi.getInstance().track("gig_assigned", service.analytics.surveyEventMapper.toProperties(notificationModel.surveyId))
            }

            // Every data message publishes this analytics event, whatever its type.
            service.analytics.publish(notificationModel.surveyId, NotificationHelper.mapNotificationType(notificationType))
        } else {
            if (message.notification != null) {
                val title = message.notification?.title

                // A notification without a title is not shown, but the analytics event below is
                // still published with a null survey id.
                if (title != null) {
                    NotificationHelper.showNotification(
                        service, title, message.notification?.body ?: "", "default", 0, totalCount, service.appEventBus
                    )
                }
                service.analytics.publish(null, NotificationHelper.DEFAULT)
            }
        }
    }
}
