// Stand-in for Firebase Performance's session manager (Firebase is not served by the registry).
package com.google.firebase.perf.session;

/** One instance for the process, as the app's component asks for it. */
public final class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();

    public static SessionManager getInstance() {
        return INSTANCE;
    }
}
