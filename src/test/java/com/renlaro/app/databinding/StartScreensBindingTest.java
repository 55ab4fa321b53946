package com.renlaro.app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.glide.GlideApp;

import com.facebook.FacebookSdk;
import com.renlaro.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The splash and landing bindings: their layouts inflate and hold the views the screens use. */
@RunWith(RobolectricTestRunner.class)
public class StartScreensBindingTest {

    @Test
    public void splashAndLandingBindingsHoldTheirViews() {
        Context app = RuntimeEnvironment.getApplication();
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(app, R.style.AppTheme));

        ActivitySplashBinding splash = ActivitySplashBinding.inflate(inflater);
        assertSame(splash, DataBindingUtil.getBinding(splash.getRoot()));
        assertEquals(0f, splash.splashIconIv.getAlpha(), 0f); // faded in by the splash
        assertEquals(View.GONE, splash.linearLoading.getVisibility());
        assertNotNull(GlideApp.with(app));

        // The hidden Facebook LoginButton needs an initialised SDK, as the app has at start.
        FacebookSdk.setApplicationId("0");
        FacebookSdk.setClientToken("0");
        FacebookSdk.sdkInitialize(app);
        ActivityMainBinding main = ActivityMainBinding.inflate(inflater);
        View.OnClickListener listener = v -> { };
        main.setClickListener(listener);
        main.executePendingBindings();
        for (View clickable : new View[] {main.languageIcon, main.changeLanguage, main.btnSignUp,
                main.btnLogin, main.facebook, main.google}) {
            assertTrue(clickable.hasOnClickListeners());
        }
        assertEquals(View.GONE, main.faceBookBtn.getVisibility());
        assertEquals("Sign in", main.btnLogin.getText().toString());

        // The dots follow the pager: one per page, the current one selected.
        main.mainVp.setAdapter(new Pages(3));
        main.mainIndicator.attachTo(main.mainVp);
        main.mainVp.setCurrentItem(2, false);
        assertEquals(3, main.mainIndicator.getDotCount());
        assertEquals(2, main.mainIndicator.getSelectedPosition());

        // MainActivity's numeric status-bar colour is white; landing images are found by name.
        assertEquals(Color.WHITE, app.getColor(2131034974));
        assertNotEquals(0, app.getResources().getIdentifier("es_landing_page_3", "drawable", app.getPackageName()));
    }

    /** Plain full-size pages, as ViewPager2 requires. */
    private static final class Pages extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int count;

        Pages(int count) {
            this.count = count;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View page = new View(parent.getContext());
            page.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            return new RecyclerView.ViewHolder(page) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
