package com.renlaro.app.ui.home;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import com.renlaro.app.RenlaroApp;
import com.renlaro.app.ui.splash.SplashViewModel;
import com.renlaro.app.viewmodel.AuthViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start of every screen: the manifest's Application is RenlaroApp, and an activity on the
 * app's base gets its view models from the app's DI graph through Hilt's factory.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void anActivityOnTheBaseGetsItsViewModelsFromTheAppGraph() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();

        assertTrue(activity.getApplication() instanceof RenlaroApp);
        assertSame(activity, RenlaroApp.instance.getCurrentActivity());
        assertNotNull(activity.analytics);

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
