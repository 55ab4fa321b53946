/*
 * Shows an incoming push either as an in-app dialog or as a system notification, depending on
 * whether the app is in the foreground with a current activity. In the foreground, work is posted
 * to the main looper: survey assignments trigger a gig refresh and open a non-cancelable dialog
 * whose Open button goes through SurveyOpenListener, while other types show a dialog whose OK
 * sends a local click broadcast. In the background it publishes a gig refresh, picks a click
 * target by type, posts a notification on "tasks_channel" and briefly holds a partial wake lock if
 * the screen is off. mapNotificationType turns server type names into the constants carried in
 * intents and broadcasts.
 */
package notification

import app.adapter.AlertDialogBuilder
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioManager
import android.media.RingtoneManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.ui.BaseActivity
import com.renlaro.app.R
import com.renlaro.app.ui.activity.GigDetailActivity
import com.renlaro.app.ui.home.HomeActivity
import com.renlaro.app.ui.splash.SplashActivity
import app.dialog.DialogHelper
import app.events.AppEventBus
import app.events.GigRefreshEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.ui2.SurveyOpenListener
import com.renlaro.app.RenlaroApp
import preferences.AppPreferences
import java.util.concurrent.TimeUnit

object NotificationHelper {
    /**
     * Internal type names that mapNotificationType produces from the server's survey type strings.
     */
    const val DEFAULT = "default"
    const val SURVEY_APPROVED = "survey_approved"
    const val SURVEY_ASSIGNED = "survey_assigned"
    const val SURVEY_REJECTED = "survey_rejected"
    /**
     * The lower 28 bits of the clock at load time give a positive Int of at most 268435455, fixed
     * for the process.
     */
    val notificationId = (System.currentTimeMillis() and 0xFFFFFFF).toInt()

    /**
     * SupervisorJob keeps one failed publish from cancelling the scope, so later launches still
     * run; Dispatchers.Default keeps event publishing off the main thread.
     */
    val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    /**
     * Unknown types pass through unchanged: "SurveyReject" becomes "survey_rejected", while any
     * unlisted string is returned as given.
     */
    fun mapNotificationType(notificationType: String): String {
        return when (notificationType) {
            "SurveyApprove" -> SURVEY_APPROVED
            "SurveyAssign" -> SURVEY_ASSIGNED
            "SurveyReject" -> SURVEY_REJECTED
            "default" -> DEFAULT
            else -> notificationType
        }
    }

    /**
     * surveyId serves as both the notification id and an intent extra; numItems is only used as
     * the badge number of the system notification.
     */
    fun showNotification(
        context: Context,
        title: String,
        body: String?,
        notificationType: String,
        surveyId: Long,
        numItems: Int,
        eventBus: AppEventBus
    ) {
        // App in foreground with a visible activity: show an in-app dialog instead of a system notification
        if (RenlaroApp.instance.isInForeground && RenlaroApp.instance.currentActivity != null) {
            // Posting to the main looper runs the dialog work on the UI thread whatever thread
            // calls this method.
            Handler(Looper.getMainLooper()).post {
                // The raw server type is compared here, not the mapped one.
                if (notificationType == "SurveyAssign") {
                    scope.launch {
                        eventBus.publish(GigRefreshEvent)
                    }
                    val activity: BaseActivity? = RenlaroApp.instance.currentActivity
                    if (activity != null) {
                        val surveyNotificationType = mapNotificationType(notificationType)
                        // Only one assignment dialog at a time: if the activity's updateDialog is
                        // still showing, no new dialog appears, though the gig refresh is still
                        // published.
                        if (activity.updateDialog == null || !activity.updateDialog!!.isShowing) {
                            // A destroyed activity reports DESTROYED, which is below CREATED, so
                            // no dialog is attached to it.
                            if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                                val b = AlertDialogBuilder(activity)
                                b.setTitle(title)
                                b.setMessage(body)
                                b.setPositiveButton(R.string.open, SurveyOpenListener(activity, surveyId, surveyNotificationType))
                                b.setNegativeButton(R.string.cancel, null)
                                b.setCancelable(false)
                                // Keeping the shown dialog on the activity lets the isShowing
                                // check above see it for the next assignment.
                                activity.updateDialog = b.show()
                            }
                        }
                    }
                } else {
                    // The activity may have gone between the foreground check and the posted block
                    // running, so the block just exits.
                    val bindingActivity: BaseActivity = RenlaroApp.instance.currentActivity ?: return@post

                    // OK sends CLICK_NOTIFICATION with the mapped type and survey id through
                    // LocalBroadcastManager, so only receivers in this process see it.
                    val okListener: () -> Unit = {
                        val mappedType = mapNotificationType(notificationType)
                        val broadcastManager = LocalBroadcastManager.getInstance(context)
                        Intent("com.renlaro.app.actions.CLICK_NOTIFICATION").setPackage(context.packageName).also { intent ->
                            intent.putExtras(
                                bundleOf(
                                    "com.renlaro.app.extras.NOTIFICATION_TYPE" to mappedType,
                                    "id" to surveyId
                                )
                            )
                            broadcastManager.sendBroadcast(intent)
                        }
                    }

                    // Unlike the assignment branch, this dialog is not checked against
                    // updateDialog.
                    DialogHelper.showDialog(bindingActivity, title, body, useAlertButton = true, positiveListener = okListener)
                }
            }
        } else {
            // In the background path GigRefreshEvent is published for every type, not just
            // assignments.
            scope.launch { eventBus.publish(GigRefreshEvent) }
            // Types not matched below keep SplashActivity as the click target.
            var onClickIntent: Intent = Intent(context, SplashActivity::class.java)
            when (notificationType) {
                "SurveyApprove", "SurveyReject" -> {
                    onClickIntent = Intent(context, HomeActivity::class.java)
                    onClickIntent.putExtra("added_to_wallet", notificationType)
                }
                "SurveyAssign" -> {
                    onClickIntent = Intent(context, GigDetailActivity::class.java)
                    onClickIntent.putExtra("com.renlaro.app.extras.SURVEY_ID", surveyId)
                }
                "default" -> if (AppPreferences.preferences.getBoolean("IsLoginPref", false)) {
                    onClickIntent = Intent(context, HomeActivity::class.java)
                } else {
                    onClickIntent = Intent(context, SplashActivity::class.java)
                }
            }
            // These extras go on whichever target intent was chosen above.
            onClickIntent.putExtra("com.renlaro.app.extras.OPEN_FROM_NOTIFICATION", true)
            onClickIntent.putExtra("com.renlaro.app.extras.NOTIFICATION_TYPE", mapNotificationType(notificationType))

            val notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            Intent(context, SplashActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)

            // On Android 8 and later the channel's own importance, sound and vibration settings
            // take precedence over the priority, sound, vibration and lights set on this builder.
            val notificationCompatBuilder = NotificationCompat.Builder(context, "tasks_channel")
                .setSmallIcon(R.drawable.ic_status_logo)
                .setContentTitle(title)
                .setContentText(body)
                .setPriority(android.app.Notification.PRIORITY_HIGH)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setVibrate(longArrayOf(1000))
                .setWhen(System.currentTimeMillis())
                .setSound(notificationSound, AudioManager.STREAM_NOTIFICATION)
                .setCategory("call")
                .setStyle(NotificationCompat.BigTextStyle())
                .setLights(Color.CYAN, 1, 1)
                .setAutoCancel(true)
                .setNumber(numItems)

            // NEW_TASK is required to start an activity from a non-activity context such as a
            // service.
            onClickIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            // surveyId 42 posts as id 42, so a repeat for that survey replaces its notification;
            // surveyId 0 or below always uses 1001.
            val id = if (surveyId > 0) surveyId.toInt() else 1001 // id of notification
            // From Android 12 a PendingIntent must declare its mutability explicitly. Each slot has
            // its own request code, so FLAG_UPDATE_CURRENT never hands one gig's extras to another.
            val piActivity: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.getActivity(
                context,
                id,
                onClickIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            ) else PendingIntent.getActivity(context, id, onClickIntent, PendingIntent.FLAG_UPDATE_CURRENT)
            notificationCompatBuilder.setContentIntent(piActivity)

            val notificationManager = NotificationManagerCompat.from(context)
            val groupNotification = notificationCompatBuilder.build()
            // notify with an id already showing replaces that notification instead of adding one.
            notificationManager.notify(id, groupNotification)

            val manager = context.getSystemService(Context.POWER_SERVICE) as PowerManager

            // With the screen off, a partial wake lock keeps the CPU running; the two-minute
            // timeout (120000 ms) releases it automatically.
            if (!manager.isInteractive) {
                val wakeLock = manager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "com.renlaro.app:PARTIAL_WAKE_LOCK")
                wakeLock.acquire(TimeUnit.MINUTES.toMillis(2))
            }
        }
    }
}
