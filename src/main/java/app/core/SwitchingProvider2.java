/*
 * Provider whose binding is fixed by the id given at construction. ActivityRetainedComponent wraps
 * the no-argument form in DoubleCheck to obtain its retained lifecycle.
 */
package app.core;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

import dagger.internal.Preconditions;

import perfconfig.PerfSettings;

import javax.inject.Provider;

/**
 * One Provider class serving several bindings, chosen by id: 0 a new retained lifecycle, 1
 * PerfSettings, 2 RemoteConfigManager, any other value SessionManager.
 */
public final class SwitchingProvider2 implements Provider {
    public final int id;

    public SwitchingProvider2() {
        this.id = 0;
    }

    public SwitchingProvider2(com.google.firebase.messaging.p_2 source, int i) {
        this.id = i;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 0:
                // get() builds a new lifecycle on every call; the DoubleCheck wrapper in
                // ActivityRetainedComponent is what limits it to one per retained component.
                return new RetainedLifecycleImpl();
            case 1:
                PerfSettings perfSettings = PerfSettings.getInstance();
                // With the singleton getters checked, a null result throws NullPointerException
                // here instead of reaching the caller.
                Preconditions.checkNotNullFromProvides(perfSettings);
                return perfSettings;
            case 2:
                RemoteConfigManager instance = RemoteConfigManager.getInstance();
                Preconditions.checkNotNullFromProvides(instance);
                return instance;
            default:
                SessionManager instance2 = SessionManager.getInstance();
                Preconditions.checkNotNullFromProvides(instance2);
                return instance2;
        }
    }
}
