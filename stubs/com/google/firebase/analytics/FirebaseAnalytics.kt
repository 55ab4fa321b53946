// Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics), which the
// registry does not serve: it keeps the logged events in memory instead of sending them.
package com.google.firebase.analytics

import android.os.Bundle

class FirebaseAnalytics private constructor() {
    /** Every event logged so far, oldest first, as (name, parameters). */
    val events: MutableList<Pair<String, Bundle?>> = java.util.Collections.synchronizedList(mutableListOf())

    fun logEvent(name: String, params: Bundle?) {
        events += name to params
    }

    companion object {
        internal val instance = FirebaseAnalytics()
    }
}
