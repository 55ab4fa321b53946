package io.sentry

import app.analytics.Analytics
import app.mapper.AnalyticsEventMapper
import app.suprsend.SSApi
import surveymap.SurveyEventMapper

/**
 * A small holder the DI builds for several jobs, told apart by [kind]. As the analytics hub (kind
 * 24) [b] is the Firebase event mapper and [c] the SuprSend one; the survey screen reuses [b] for
 * its scanner launcher and [c] for the item that asked for a scan.
 */
class j1_2(val kind: Int, @JvmField var b: Any?, @JvmField var c: Any?, val flag: Boolean) : Analytics {

    /** Logged to Firebase (through [b]) and to SuprSend, like the app's other gig events. */
    override fun logNotificationOpened(surveyId: Long, type: String) {
        // The Firebase bundle and the SuprSend JSON are built separately from the same gig id, and
        // both get notification_type so the two streams match.
        val params = AnalyticsEventMapper.surveyParams(surveyId).apply { putString("notification_type", type) }
        (b as AnalyticsEventMapper).logEvent("notification_opened", params)
        SSApi.getInstance().track(
            "notification_opened",
            SurveyEventMapper.surveyProperties(surveyId).put("notification_type", type),
        )
    }

    /** Set on Firebase (through [b]); a null value clears that property. */
    override fun setUserProperties(properties: Map<String, Any?>) {
        // Each value goes out as its toString text, so 3 becomes "3"; a null stays null instead of
        // becoming "null".
        properties.forEach { (name, value) -> (b as AnalyticsEventMapper).setUserProperty(name, value?.toString()) }
    }

    /** The Firebase event mapper ([b]) and the SuprSend one ([c]), for the push handler. */
    val analyticsEventMapper: AnalyticsEventMapper get() = b as AnalyticsEventMapper
    /**
     * This cast throws for a holder of another kind, where [c] is the survey item rather than a
     * mapper.
     */
    val surveyEventMapper: SurveyEventMapper get() = c as SurveyEventMapper

    /** "notification_received", to Firebase and SuprSend: a push of [type], about gig [surveyId] if any. */
    fun publish(surveyId: Long?, type: String) {
        // With no gig the event still goes out, carrying only notification_type.
        val params = (if (surveyId != null) AnalyticsEventMapper.surveyParams(surveyId) else android.os.Bundle())
            .apply { putString("notification_type", type) }
        analyticsEventMapper.logEvent("notification_received", params)
        val properties = if (surveyId != null) SurveyEventMapper.surveyProperties(surveyId) else org.json.JSONObject()
        SSApi.getInstance().track("notification_received", properties.put("notification_type", type))
    }

    /** Sends the events tracked so far to SuprSend now instead of at its next batch. */
    fun flush() = SSApi.getInstance().flush()
}
