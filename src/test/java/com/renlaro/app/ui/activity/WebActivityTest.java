/*
 * Opens WebActivity with a URL in its "data" extra and inspects its WebView through Robolectric's
 * shadow. The tests simulate loads by calling the WebViewClient's onPageFinished directly. A page
 * on the success path should finish the screen only after a delay and post the string event
 * "connectStripeSuccess" on the default EventBus. The onboarding page itself should post nothing.
 */
package com.renlaro.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.WebView;

import com.renlaro.app.R;
import java.util.concurrent.TimeUnit;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * The web page screen loads the page its "data" extra names, and leaves after Stripe's success page;
 * only that page tells the payment setup the account connected.
 */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    private static final String PAGE = "https://connect.stripe.example/onboarding/acct_1";

    private WebActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("data", url);
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    @Test
    public void loadsTheUrlOfItsExtraWithJavaScriptOn() {
        WebActivity activity = open(PAGE);
        WebView web = activity.findViewById(R.id.web);
        assertEquals(PAGE, Shadows.shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void stripesSuccessPageClosesTheScreenAfterAMoment() {
        WebActivity activity = open(PAGE);
        WebView web = activity.findViewById(R.id.web);
        Shadows.shadowOf(web).getWebViewClient().onPageFinished(web, "https://app.example/stripe/connect/success");
        // Advancing the looper clock 1000 ms is not enough for the close, and a further 600 ms
        // (1600 ms in all) is, so the delay lies between 1 s and 1.6 s.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertFalse(activity.isFinishing());
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertTrue(activity.isFinishing());
    }

    /** What the payment setup's subscriber receives. */
    public static class Events {
        final java.util.List<String> received = new java.util.ArrayList<>();

        @Subscribe
        public void on(String event) {
            received.add(event);
        }
    }

    @Test
    public void onlyStripesSuccessPageTellsThePaymentSetup() {
        WebActivity activity = open(PAGE);
        WebView web = activity.findViewById(R.id.web);
        Events events = new Events();
        // Registered on the shared default bus, so the finally block must unregister it, or the
        // subscriber would keep receiving events in later tests.
        EventBus.getDefault().register(events);
        try {
            Shadows.shadowOf(web).getWebViewClient().onPageFinished(web, PAGE);
            // EventBus delivers on the posting thread by default, so the list can be checked right
            // after onPageFinished returns.
            assertEquals(java.util.List.of(), events.received);
            Shadows.shadowOf(web).getWebViewClient().onPageFinished(web, "https://app.example/stripe/connect/success");
            assertEquals(java.util.List.of("connectStripeSuccess"), events.received);
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }
}
