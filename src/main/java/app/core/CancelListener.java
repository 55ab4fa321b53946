package app.core;

import api.ApiClient;
import app.events.AppEventBus;
import app.notification.SuprSendUseCaseManager;
import app.wrapper.RemoteConfigManager;
import events.EventPublisher;
import javax.inject.Provider;
import preferences.AppPreferences;

/**
 * The singleton component's provider switch: each id builds one app-wide object (0 the backend
 * API, 1 the preferences, 2 the SuprSend use cases, 3 the event publisher, 4 the remote config,
 * 7 the app's event bus). The component caches each one.
 */
public final class CancelListener implements Provider<Object> {
    private final ChatComponentImpl component;
    private final int id;

    public CancelListener(ChatComponentImpl component, int id) {
        this.component = component;
        this.id = id;
    }

    @Override
    public Object get() {
        // Every call builds a new object (case 1 aside), so the component must call get() once per
        // id and keep the result.
        switch (id) {
            case 0:
                return ApiClient.INSTANCE.create(component.module.context);
            case 1:
                return AppPreferences.INSTANCE;
            case 2:
                return new SuprSendUseCaseManager(component.module.context);
            case 3:
                return new EventPublisher();
            case 4:
                return new RemoteConfigManager();
            case 7:
                return new AppEventBus();
            // Ids 5 and 6 have no case here; like any other unknown id, they throw.
            default:
                // No binding is known for this id.
                throw new AssertionError(id);
        }
    }
}
