/*
 * Signs in the demo account against a local backend and runs the splash screen, then opens the
 * chat with a question through its intent action. It keeps laying out the message list and
 * collecting its visible texts until the expected answer appears, for at most about 5 seconds.
 * Last, it reads the user's Firestore messages and checks that exactly one document holds the
 * prompt, the answer and the type.
 */
package com.renlaro.app.features.chatbot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import api.ApiClient;
import app.payment2.Result;
import app.payment2.Success;
import backend.BackendServer;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.renlaro.app.core.data.model.response.LoginResponse;
import com.renlaro.app.core.data.model.response.User;
import data.SharedStore;
import java.util.ArrayList;
import java.util.List;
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
 * The signed-in demo user opens Ela by its action with a question: the conversation shows the
 * question and the assistant's answer (with only the app's own Remote Config defaults), and Firestore
 * keeps both in the user's messages.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    /**
     * Started fresh in each setup and stopped in tearDown, so each test talks to its own backend.
     */
    private BackendServer server;
    /**
     * Kept from setup so the test can build the Firestore path from the signed-in user's id.
     */
    private User user;

    @Before
    public void signInTheDemoUser() throws Exception {
        server = BackendServer.start();
        Context context = RuntimeEnvironment.getApplication();
        // The base URL is written before the client is built on the next line. commit() returns
        // only after the write, so the value is in place for that call.
        context.getSharedPreferences("renlaro", Context.MODE_PRIVATE).edit()
                .putString(ApiClient.BASE_URL, server.baseUrl()).commit();
        SharedStore store = new SharedStore(context, ApiClient.INSTANCE.create(context), 0);
        // runBlocking drives the suspend login from Java. The lambda passes the continuation c as
        // the login's last argument.
        Result<LoginResponse> login = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> store.loginWithEmail("demo@renlaro.test", "secret123", c));
        // If the login result is not a Success, this cast throws and setup fails before any test
        // runs.
        user = ((Success<LoginResponse>) login).getData().getUser();
        AppPreferences.INSTANCE.saveUser(user);
        AppPreferences.INSTANCE.saveAccessToken(user.getAccessToken());
        // A fresh install: only the app's own Remote Config defaults, which the splash loads.
        Robolectric.buildActivity(com.renlaro.app.ui.splash.SplashActivity.class).setup();
        // Runs the work the splash posted to the main looper, so it is finished before the test
        // body starts.
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Walks the views depth first. Only visible TextViews add their text. A hidden TextView adds
     * nothing and is not searched further, but a ViewGroup is always searched, whatever its
     * visibility.
     */
    private static void collectTexts(View view, List<String> into) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            into.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    @Test
    public void aQuestionAndElasAnswerAppearInTheConversation() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent open = new Intent("com.renlaro.app.actions.OPEN_CHAT_BOT").setPackage(context.getPackageName())
                .putExtra("com.renlaro.app.extras.ELA_QUESTION", "How do I get paid?");
        // Resolving the action shows that the manifest maps it to ChatActivity, not just that the
        // class can be started.
        assertEquals(ChatActivity.class.getName(),
                context.getPackageManager().resolveActivity(open, 0).activityInfo.name);
        // setup() takes the activity through create, start and resume before the polling begins.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();

        // The expected reply contains the question word for word, so it only matches if the
        // question reached the server.
        String answer = "Ela (stand-in) received: How do I get paid?";
        List<String> texts = new ArrayList<>();
        // Skills, history and the answer come in on background threads and back to the main looper.
        for (int i = 0; i < 100 && !texts.contains(answer); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            RecyclerView list = chat.findViewById(R.id.messagesRv);
            // The list can still be missing on the first rounds, before its layout is inflated.
            if (list == null) continue;
            // A fixed 1080×1920 measure and layout makes the RecyclerView bind and attach its
            // rows. Without it the list has no children to read.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            // Cleared each round so the list holds only what is on screen now, not texts from
            // earlier rounds.
            texts.clear();
            collectTexts(list, texts);
        }
        // On failure the message prints every collected text.
        assertTrue(texts.toString(), texts.contains("How do I get paid?"));
        assertTrue(texts.toString(), texts.contains(answer));

        // The limit of 10 leaves room for extra documents, so a duplicate write would show as a
        // size of 2 below.
        List<DocumentSnapshot> stored = FirebaseFirestore.getInstance()
                .collection("users/" + user.getId() + "/messages").limit(10).get().getResult().getDocuments();
        // One question should produce exactly one stored exchange.
        assertEquals(1, stored.size());
        assertEquals("How do I get paid?", stored.get(0).get("prompt"));
        assertEquals(answer, stored.get(0).get("response"));
        assertEquals("renlaro", stored.get(0).get("type"));
    }
}
