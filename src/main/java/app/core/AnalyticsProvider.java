package app.core;

import app.analytics.Analytics;

/**
 * Hilt's provider of the analytics object every activity gets in HostActivity.inject(): the app's
 * analytics hub, which logs to Firebase and SuprSend.
 */
public final class AnalyticsProvider {
    /**
     * Only the static factory is used; this class is never instantiated.
     */
    private AnalyticsProvider() {
    }

    public static Analytics create() {
        return ChatComponentImpl.createTaskScheduler();
    }
}
