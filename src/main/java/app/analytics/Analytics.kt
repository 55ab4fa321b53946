package app.analytics

/** What screens log about the user's actions; the DI's analytics hub (io.sentry.j1_2) is one. */
interface Analytics {
    /** The user opened the app from a push notification of [type] about gig [surveyId]. */
    fun logNotificationOpened(surveyId: Long, type: String)

    /** Properties that describe the user from now on (e.g. the email they signed up with). */
    fun setUserProperties(properties: Map<String, Any?>)
}
