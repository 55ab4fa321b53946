/*
 * Creates one shared FirebaseAnalytics instance on first request and returns that same instance
 * afterwards.
 */
package app.analytics

import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsHolder {
    @JvmField
    @Volatile
    var analytics: FirebaseAnalytics? = null
    val lock = Any()

    fun getAnalytics(): FirebaseAnalytics {


        if (analytics == null) {

            synchronized(lock) {
                // The second check, made under the lock, stops two callers that race on the first
                // request from creating two instances.
                if (analytics == null) analytics = FirebaseAnalytics.getInstance(FirebaseApp.getInstance().applicationContext)

            }

        }

        return analytics!!
    }
}
