// Stand-in for Firebase Performance's remote-config holder (Firebase is not served by the registry).
package com.google.firebase.perf.config;

/** One instance for the process, as the app's component asks for it. */
public final class RemoteConfigManager {
    private static final RemoteConfigManager INSTANCE = new RemoteConfigManager();

    public static RemoteConfigManager getInstance() {
        return INSTANCE;
    }
}
