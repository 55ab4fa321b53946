/*
 * Static pass-throughs to Context that create a context carrying an attribution tag or read the
 * tag of an existing context.
 */
package app.util2;

import android.content.Context;

public abstract class AttributionCompat {

    public static Context createAttributionContext(Context context, String attributionTag) {
        return context.createAttributionContext(attributionTag);
    }

    public static String getAttributionTag(Context context) {
        return context.getAttributionTag();
    }
}
