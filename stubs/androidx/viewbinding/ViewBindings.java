// Stand-in for the AndroidX view-binding runtime (androidx.viewbinding), which the registry does
// not serve: the lookup the generated view bindings call.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

/** Helpers for generated view bindings. */
public final class ViewBindings {
    private ViewBindings() {
    }

    /**
     * The first descendant of rootView (not rootView itself) with the given id, or null; the
     * bindings only look below the root, since the root is held on its own.
     */
    @Nullable
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, @IdRes int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return (T) found;
            }
        }
        return null;
    }
}
