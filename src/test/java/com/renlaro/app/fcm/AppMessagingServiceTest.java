/*
 * Feeds FCM-style message Intents and a new token straight into AppMessagingService, after signing
 * the demo user in against a local BackendServer that stands for both the app's backend and
 * SuprSend. Notifications are posted asynchronously, so each test pumps the main looper until the
 * NotificationManager shadow holds the expected id, then checks channel, title and the Intent
 * saved in the content PendingIntent. The token test reads the stored records back from the
 * server.
 */
package com.renlaro.app.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import api.ApiClient;
import app.api.SuprSendApiService;
import app.payment2.Result;
import app.payment2.Success;
import backend.BackendServer;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.gson.JsonObject;
import com.renlaro.app.core.data.model.response.LoginResponse;
import com.renlaro.app.core.data.model.response.User;
import com.renlaro.app.ui.activity.GigDetailActivity;
import com.renlaro.app.ui.home.HomeActivity;
import data.SharedStore;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import preferences.AppPreferences;

/**
 * Push messages as FCM delivers them, with the demo user signed in and no screen in front: a gig
 * assignment becomes a notification that opens the gig (each gig's its own), and a new token
 * reaches both servers.
 */
@RunWith(RobolectricTestRunner.class)
public class AppMessagingServiceTest {
    private BackendServer server;
    private User user;

    @Before
    public void signInTheDemoUser() throws Exception {
        server = BackendServer.start();
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("renlaro", Context.MODE_PRIVATE);
        // Both base URLs point at the same local server, so the backend and SuprSend calls can
        // each be read back from it.
        prefs.edit().putString(ApiClient.BASE_URL, server.baseUrl())
                .putString(SuprSendApiService.BASE_URL, server.suprSendBaseUrl()).commit();
        SharedStore store = new SharedStore(context, ApiClient.INSTANCE.create(context), 0);
        Result<LoginResponse> login = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> store.loginWithEmail("demo@renlaro.test", "secret123", c));
        // A failed login is not a Success, so the cast throws and every test fails at setup.
        user = ((Success<LoginResponse>) login).getData().getUser();
        AppPreferences.INSTANCE.saveUser(user);
        AppPreferences.INSTANCE.saveAccessToken(user.getAccessToken());
        prefs.edit().putBoolean("IsLoginPref", true).commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aGigAssignedInTheBackgroundPostsATasksNotificationThatOpensTheGig() throws Exception {
        // setupService creates the service as the system would; onStartCommand then receives the
        // message without FCM.
        AppMessagingService service = Robolectric.setupService(AppMessagingService.class);
        // The extras mirror a received FCM message: a SurveyAssign type, a title and body, and
        // data naming survey 7.
        Intent message = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .putExtra("from", "fcm")
                .putExtra("notification_type", "SurveyAssign")
                .putExtra("title", "New gig for you")
                .putExtra("body", "Check the shelves at Mama Mboga")
                .putExtra("data", "{\"survey_id\": 7}");
        service.onStartCommand(message, 0, 1);

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // Polls up to 100 times, 50 ms apart, since the notification is posted off the calling
        // thread.
        for (int i = 0; i < 100 && shadowOf(manager).size() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // The notification id is the gig's survey id, 7, which is what lets a second gig get its
        // own notification.
        Notification notification = shadowOf(manager).getNotification(7);
        assertNotNull("no notification for gig 7", notification);
        assertEquals("tasks_channel", notification.getChannelId());
        assertNotNull(manager.getNotificationChannel("tasks_channel"));
        assertEquals("New gig for you", shadowOf(notification).getContentTitle().toString());
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(GigDetailActivity.class.getName(), opens.getComponent().getClassName());
        // The Intent carries survey 7 as a long extra, and the SurveyAssign type reaches the
        // detail as "survey_assigned".
        assertEquals(7L, opens.getLongExtra("com.renlaro.app.extras.SURVEY_ID", 0));
        assertEquals("survey_assigned", opens.getStringExtra("com.renlaro.app.extras.NOTIFICATION_TYPE"));

        // A second gig's notification leaves the first one opening its own gig.
        service.onStartCommand(new Intent(message).putExtra("data", "{\"survey_id\": 8}"), 0, 2);
        for (int i = 0; i < 100 && shadowOf(manager).getNotification(8) == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(8L, shadowOf(shadowOf(manager).getNotification(8).contentIntent).getSavedIntent()
                .getLongExtra("com.renlaro.app.extras.SURVEY_ID", 0));
        // Gig 7's notification still opens gig 7, so posting gig 8 did not overwrite the first
        // PendingIntent's extras.
        assertEquals(7L, shadowOf(shadowOf(manager).getNotification(7).contentIntent).getSavedIntent()
                .getLongExtra("com.renlaro.app.extras.SURVEY_ID", 0));
    }

    @Test
    public void aPlainNotificationOpensHomeForTheSignedInUser() throws Exception {
        AppMessagingService service = Robolectric.setupService(AppMessagingService.class);
        service.onStartCommand(new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .putExtra("from", "fcm")
                .putExtra("notification_type", "default")
                .putExtra("title", "Renlaro news")
                .putExtra("body", "New gigs this week"), 0, 1);

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without a gig, the plain notification is posted under the fixed id 1001.
        for (int i = 0; i < 100 && shadowOf(manager).getNotification(1001) == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        Intent opens = shadowOf(shadowOf(manager).getNotification(1001).contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void aNewTokenIsSentToTheBackendAndToSuprSend() {
        AppMessagingService service = Robolectric.setupService(AppMessagingService.class);
        // The checks follow the call with no waiting loop, so both the backend and SuprSend
        // requests must finish before onNewToken returns.
        service.onNewToken("fcm-token-42");

        JsonObject stored = server.user("demo@renlaro.test");
        assertEquals("fcm-token-42", stored.get("device_token").getAsString());
        // SuprSend stores the user under its id as a string, with the token as the value of the
        // first $androidpush entry.
        JsonObject suprSend = server.suprSendUser(String.valueOf(user.getId()));
        assertNotNull("no SuprSend user", suprSend);
        assertEquals("fcm-token-42", suprSend.getAsJsonArray("$androidpush").get(0).getAsJsonObject().get("value").getAsString());
    }
}
