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
        val params = AnalyticsEventMapper.surveyParams(surveyId).apply { putString("notification_type", type) }
        (b as AnalyticsEventMapper).logEvent("notification_opened", params)
        SSApi.getInstance().track(
            "notification_opened",
            SurveyEventMapper.surveyProperties(surveyId).put("notification_type", type),
        )
    }

    /** Set on Firebase (through [b]); a null value clears that property. */
    override fun setUserProperties(properties: Map<String, Any?>) {
        properties.forEach { (name, value) -> (b as AnalyticsEventMapper).setUserProperty(name, value?.toString()) }
    }
}
