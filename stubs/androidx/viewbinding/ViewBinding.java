// Stand-in for the AndroidX view-binding runtime (androidx.viewbinding), which the registry does
// not serve: the interface every generated binding implements.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A binding of one inflated layout; its root is the layout's outermost view. */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
