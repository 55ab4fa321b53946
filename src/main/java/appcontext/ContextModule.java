package appcontext;

import android.content.Context;

/** The application context the singleton component hands to everything it builds. */
public final class ContextModule {
    public final Context context;

    public ContextModule(Context context) {
        // The caller must pass the application context. It is stored as given.
        this.context = context;
    }
}
