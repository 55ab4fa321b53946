package com.renlaro.app.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import app.core.ChatComponentImpl
import app.events.AppEventBus
import app.notification.SuprSendUseCaseManager
import app.payment2.Success
import app.util.ContinuationHandler
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.renlaro.app.R
import com.renlaro.app.RenlaroApp
import com.renlaro.app.core.data.model.response.SurveyListResponse
import dagger.hilt.android.AndroidEntryPoint
import io.sentry.j1_2
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import notification.FirebaseTokenUpdater
import notification.RemoteMessageHandler
import resource.SurveyTypes
import timber.log.Timber

/**
 * The app's push entry point: a new FCM token goes to the backend and SuprSend
 * ([FirebaseTokenUpdater]); a message becomes a dialog or a notification ([RemoteMessageHandler]).
 * FCM calls both off the main thread, one at a time, so each runs to its end there.
 */
@AndroidEntryPoint
class AppMessagingService : FirebaseMessagingService() {

    /** The firebase-token use case (ContinuationHandler kind 30 over the account's SharedStore). */
    @Inject lateinit var updateFirebaseTokenUseCase: ContinuationHandler
    @Inject lateinit var suprsendUseCaseManager: SuprSendUseCaseManager
    @Inject lateinit var appEventBus: AppEventBus
    @Inject lateinit var analytics: j1_2

    private lateinit var component: ChatComponentImpl
    /**
     * SupervisorJob: a handler that fails does not cancel the scope for the calls after it.
     * onDestroy cancels the scope.
     */
    private val scope = CoroutineScope(SupervisorJob())

    override fun onCreate() {
        super.onCreate()
        // Set by hand from the app's singleton component: its Hilt-generated service base is not
        // part of this build.
        component = (application as RenlaroApp).generatedComponent() as ChatComponentImpl
        updateFirebaseTokenUseCase = ContinuationHandler(ChatComponentImpl.createSharedStoreA(component), 30)
        suprsendUseCaseManager = component.secondProvider.get() as SuprSendUseCaseManager
        appEventBus = component.sixthProvider.get() as AppEventBus
        analytics = ChatComponentImpl.createTaskScheduler()
        // NotificationHelper posts on this channel; from Android 8 a notification needs it to exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel with an id that already exists does not add a second one, so
            // running this on every create leaves a single channel.
            getSystemService(NotificationManager::class.java)?.createNotificationChannel(
                NotificationChannel(TASKS_CHANNEL, getString(R.string.tasks_channel_name), NotificationManager.IMPORTANCE_HIGH)
            )
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // runBlocking holds this worker thread until the update ends. runCatching logs a failure
        // instead of letting it crash the service.
        runCatching { runBlocking(scope.coroutineContext) { FirebaseTokenUpdater(this@AppMessagingService, token).update() } }
            .onFailure { Timber.e(it, "Firebase token update failed") }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        // A throw from the handler is logged and dropped, like a failed token update.
        runCatching { runBlocking(scope.coroutineContext) { RemoteMessageHandler(this@AppMessagingService, message).handle() } }
            .onFailure { Timber.e(it, "Push message handling failed") }
    }

    /** How many gigs the user can take now (the notification's badge number); 0 when unknown. */
    suspend fun fetchSurveyTotalItems(): Int {
        // Only the first page is fetched, because only its totalItems count is read.
        val result = ChatComponentImpl.createSharedStoreC(component).getSurveys(1, "", SurveyTypes.SURVEY)
        // A non-Success result, data of another type, or a null count all give 0.
        return ((result as? Success<*>)?.data as? SurveyListResponse)?.totalItems ?: 0
    }

    override fun onDestroy() {
        // Cancelled before super, so any runBlocking still under this scope stops along with the
        // service.
        scope.cancel()
        super.onDestroy()
    }

    companion object {
        const val TASKS_CHANNEL = "tasks_channel"
    }
}
