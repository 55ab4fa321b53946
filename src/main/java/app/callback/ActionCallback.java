package app.callback;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;

/**
 * What an activity's Hilt base registers to inject the activity as soon as its context is
 * available.
 */
public interface ActionCallback extends OnContextAvailableListener {
    void run();

    @Override
    default void onContextAvailable(@NonNull Context context) {
        // The context argument is ignored; every callback only delegates to run().
        run();
    }
}
