/*
 * Collects what a view model's component needs and then builds it: the constructor takes the chat
 * and activity-retained components, savedStateHandle stores the handle, and build passes all three
 * to ViewModelComponentImpl. The setters return the same builder so calls chain, and build has to
 * come last.
 */
package tracking;

import androidx.lifecycle.SavedStateHandle;
import app.core.ActivityRetainedComponent;
import app.core.ChatComponentImpl;
import app.core.ViewModelComponentImpl;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Builds the per-view-model component that Hilt's view-model factory asks for: the singleton and
 * activity-retained components, and the SavedStateHandle of the view model being created.
 */
public final class Tracker implements ViewModelComponentBuilder {
    public final int kind;
    public final Object chatComponent;
    public final Object activityRetainedComponent;
    private SavedStateHandle savedStateHandle;

    public Tracker(int kind, ChatComponentImpl chatComponent, ActivityRetainedComponent activityRetainedComponent, boolean unused) {
        this.kind = kind;
        this.chatComponent = chatComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        // Kept until build; if build runs before this call, the component receives a null handle.
        this.savedStateHandle = handle;
        return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        return this;
    }

    @Override
    public ViewModelComponent build() {
        // The fields are typed Object, so they are cast back to the types the constructor took.
        return new ViewModelComponentImpl((ChatComponentImpl) chatComponent, (ActivityRetainedComponent) activityRetainedComponent, savedStateHandle);
    }
}
