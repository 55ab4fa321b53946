package auth

import app.analytics.AnalyticsHolder
import app.suprsend.SSApi

/**
 * Account events the analytics hear about. A verified sign-up code completes the sign-up, logged
 * as Firebase's standard "sign_up" event and to SuprSend, like the landing and sign-up events.
 */
object AuthEvents {
    fun onUserVerified() {
        // The null passes no event parameters.
        AnalyticsHolder.getAnalytics().logEvent("sign_up", null)
        // SuprSend gets the same event name.
        SSApi.getInstance().track("sign_up")
    }
}
