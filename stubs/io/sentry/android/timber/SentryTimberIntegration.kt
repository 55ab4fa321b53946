// Stand-in for Sentry's Timber integration (io.sentry:sentry-android-timber, not served in any
// version tried): a Timber tree that turns logs into Sentry events and breadcrumbs.
package io.sentry.android.timber

import android.util.Log
import io.sentry.Breadcrumb
import io.sentry.IHub
import io.sentry.Integration
import io.sentry.SentryEvent
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.protocol.Message
import timber.log.Timber

/** Logs at [minEventLevel] and above become events, at [minBreadcrumbLevel] and above breadcrumbs. */
class SentryTimberIntegration(
    private val minEventLevel: SentryLevel = SentryLevel.ERROR,
    private val minBreadcrumbLevel: SentryLevel = SentryLevel.INFO,
) : Integration {

    override fun register(hub: IHub, options: SentryOptions) {
        // This tree is never uprooted; Sentry's integration is Closeable and removes its tree on
        // close.
        Timber.plant(SentryTimberTree(hub, minEventLevel, minBreadcrumbLevel))
    }

    private class SentryTimberTree(
        private val hub: IHub,
        private val minEventLevel: SentryLevel,
        private val minBreadcrumbLevel: SentryLevel,
    ) : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            val level = when (priority) {
                Log.VERBOSE, Log.DEBUG -> SentryLevel.DEBUG
                Log.INFO -> SentryLevel.INFO
                Log.WARN -> SentryLevel.WARNING
                Log.ERROR -> SentryLevel.ERROR
                else -> SentryLevel.FATAL
            }
            if (level.ordinal >= minEventLevel.ordinal) {
                val event = if (t != null) SentryEvent(t) else SentryEvent()
                event.level = level
                event.logger = tag ?: "Timber"
                event.message = Message().apply { formatted = message }
                hub.captureEvent(event)
            }
            if (level.ordinal >= minBreadcrumbLevel.ordinal) {
                hub.addBreadcrumb(Breadcrumb().apply {
                    this.level = level
                    category = "Timber"
                    this.message = message
                })
            }
        }
    }
}
