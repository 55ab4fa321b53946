/*
 * Service-level component that only keeps the app-wide ChatComponentImpl it was built from.
 */
package app.core;

import background.BackgroundServiceInjector;

public final class ServiceComponent implements BackgroundServiceInjector, generated.GeneratedComponentMarker {
    public final ChatComponentImpl singletonComponent;

    public ServiceComponent(ChatComponentImpl chatComponentImpl) {
        this.singletonComponent = chatComponentImpl;
    }
}
