package app.core;

import javax.inject.Provider;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.DoubleCheck;

public final class ActivityRetainedComponent implements components.RetainedComponentContract, components.RetainedLifecycleEntryPoint, generated.GeneratedComponentMarker {
    public final ActivityRetainedComponent self;
    public final ChatComponentImpl singletonComponent;
    public final Provider switchingProvider;

    public ActivityRetainedComponent(ChatComponentImpl chatComponentImpl) {
        this.self = this;
        this.singletonComponent = chatComponentImpl;
        // Uses the no-argument SwitchingProvider2, so this provider only serves id 0, the
        // retained lifecycle binding.
        this.switchingProvider = DoubleCheck.provider(new SwitchingProvider2());
    }

    /** The lifecycle Hilt clears when the activity finishes for good. */
    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) this.switchingProvider.get();
    }

    /** Hilt's ActivityComponentManager builds each activity's component through this. */
    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilder() {
            @Override
            public ActivityComponentBuilder activity(android.app.Activity activity) {
                return this;
            }

            @Override
            public dagger.hilt.android.components.ActivityComponent build() {
                return new ViewModelComponent(singletonComponent, ActivityRetainedComponent.this);
            }
        };
    }
}
