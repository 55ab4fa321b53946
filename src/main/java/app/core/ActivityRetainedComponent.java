package app.core;

import provision.Provider;

public final class ActivityRetainedComponent implements components.RetainedComponentContract, components.RetainedLifecycleEntryPoint, generated.GeneratedComponentMarker {
    public final ActivityRetainedComponent self;
    public final ChatComponentImpl singletonComponent;
    public final Provider switchingProvider;

    public ActivityRetainedComponent(ChatComponentImpl chatComponentImpl) {
        this.self = this;
        this.singletonComponent = chatComponentImpl;
        // Uses the no-argument SwitchingProvider2, so this provider only serves id 0, the
        // CloseableRegistry binding.
        this.switchingProvider = caching.CachedProvider.of(new SwitchingProvider2());
    }
}
