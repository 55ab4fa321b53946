package io.sentry

import analytics.AnalyticsEventMapper

/**
 * The app's analytics object (the DI calls it the sentry hub): the component builds one with the
 * event mappers it reports through, and screens such as delete-account keep it.
 */
class j1_2(val kind: Int, val eventMapper: AnalyticsEventMapper, val surveyMapper: Any, val enabled: Boolean)
