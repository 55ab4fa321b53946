package com.renlaro.app.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.renlaro.app.RenlaroApp;
import com.renlaro.app.ui.splash.SplashViewModel;
import com.renlaro.app.viewmodel.AuthViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import java.util.List;

import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start of every screen: the manifest's Application is RenlaroApp, and an activity on the
 * app's base is injected before it is created (a push it was opened from is logged) and gets its
 * view models from the app's DI graph through Hilt's factory.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void anActivityOnTheBaseGetsItsViewModelsFromTheAppGraph() {
        Intent fromPush = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("com.renlaro.app.extras.OPEN_FROM_NOTIFICATION", true)
                .putExtra("com.renlaro.app.extras.NOTIFICATION_TYPE", "SurveyAssign")
                .putExtra("com.renlaro.app.extras.SURVEY_ID", 7L);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, fromPush).setup().get();

        assertTrue(activity.getApplication() instanceof RenlaroApp);
        assertSame(activity, RenlaroApp.instance.getCurrentActivity());
        assertNotNull(activity.analytics);
        List<Pair<String, Bundle>> logged = FirebaseAnalytics.getInstance(activity).getLogged();
        assertEquals("notification_opened", logged.get(logged.size() - 1).getFirst());
        assertTrue(RenlaroApp.instance.isInForeground());

        // Hilt's factory, not the default one, which could not build these constructors.
        assertTrue(activity.getDefaultViewModelProviderFactory() instanceof HiltViewModelFactory);
        ViewModelProvider provider = new ViewModelProvider(activity);
        AuthViewModel auth = provider.get(AuthViewModel.class);
        SplashViewModel splash = provider.get(SplashViewModel.class);
        assertNotNull(auth);
        assertNotNull(splash);
        assertSame(auth, provider.get(AuthViewModel.class));
    }
}
