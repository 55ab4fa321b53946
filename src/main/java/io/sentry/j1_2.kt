package io.sentry

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

/**
 * The app's analytics, which the component hands the view models as their "sentry hub": [b] is
 * Firebase Analytics, where the chat logs its events.
 */
class j1_2 {
    @JvmField
    val b: FirebaseAnalytics = Firebase.analytics
}
