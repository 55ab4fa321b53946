// Stands in for the SuprSend Android SDK's FCM rendering (app.suprsend:android), which no registry
// here serves: a SuprSend push carries its notification as JSON under "supr_send_n_pl"; this posts it
// (title, body, opening the app) on SuprSend's own channel.
package app.suprsend.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.RemoteMessage
import org.json.JSONObject

private const val PAYLOAD_KEY = "supr_send_n_pl"
private const val CHANNEL_ID = "suprsend"

/** Whether [message] was sent by SuprSend (its data holds SuprSend's payload). */
fun isSuprSendRemoteMessage(message: RemoteMessage): Boolean = !message.data[PAYLOAD_KEY].isNullOrEmpty()

object SSNotificationHelper {

    fun showFCMNotification(context: Context, message: RemoteMessage) {
        val payload = JSONObject(message.data[PAYLOAD_KEY] ?: return)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getSystemService(NotificationManager::class.java)
                ?.createNotificationChannel(NotificationChannel(CHANNEL_ID, "SuprSend", NotificationManager.IMPORTANCE_HIGH))
        }
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(context.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.stat_notify_chat)
            .setContentTitle(payload.optString("title"))
            .setContentText(payload.optString("body"))
            .setAutoCancel(true)
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE))
        }
        NotificationManagerCompat.from(context).notify(payload.optString("id", message.data.hashCode().toString()).hashCode(), builder.build())
    }
}
