package app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * The app's Glide entry point, which Glide's annotation processor would generate from an
 * AppGlideModule; the app has no module options, so it hands straight on to Glide.
 */
public final class GlideApp {

    /**
     * Not instantiable; only the static entry point exists.
     */
    private GlideApp() {
    }

    /** Glide picks the lifecycle from the context (an activity's, or else the application's). */
    @NonNull
    public static RequestManager with(@NonNull Context context) {
        // Glide.with throws for an activity that is already destroyed.
        return Glide.with(context);
    }
}
