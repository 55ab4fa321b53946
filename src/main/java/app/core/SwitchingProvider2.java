package app.core;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import app.viewmodel.CloseableRegistry;

import app.util2.NumberParser;

import perfconfig.PerfSettings;

import provision.Provider;

/**
 * One Provider class serving several bindings, chosen by id: 0 a new CloseableRegistry, 1
 * PerfSettings, 2 RemoteConfigManager, any other value SessionManager.
 */
public final class SwitchingProvider2 implements Provider {
    public final int id;

    /**
     * Always uses id 0.
     */
    public SwitchingProvider2() {
        this.id = 0;
    }

    /**
     * source is not stored. Only i selects the binding.
     */
    public SwitchingProvider2(com.google.firebase.messaging.p_2 source, int i) {
        this.id = i;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 0:
                return new CloseableRegistry();
            case 1:
                PerfSettings perfSettings = PerfSettings.getInstance();
                // Each getInstance result passes through requireProvidesNonNull before it is
                // returned.
                NumberParser.requireProvidesNonNull(perfSettings);
                return perfSettings;
            case 2:
                RemoteConfigManager instance = RemoteConfigManager.getInstance();
                NumberParser.requireProvidesNonNull(instance);
                return instance;
            default:
                SessionManager instance2 = SessionManager.getInstance();
                NumberParser.requireProvidesNonNull(instance2);
                return instance2;
        }
    }
}
