// Stands in for the SuprSend Android SDK (app.suprsend:android), which no registry here serves:
// tracked events are written to the log and kept in memory instead of being sent.
package app.suprsend

import org.json.JSONObject
import timber.log.Timber

class SSApi private constructor() {
    /** Every event tracked since the app started, as (name, properties). */
    val tracked: MutableList<Pair<String, JSONObject?>> = mutableListOf()

    fun track(eventName: String, properties: JSONObject? = null) {
        tracked.add(eventName to properties)
        Timber.i("SuprSend event %s %s", eventName, properties)
    }

    fun reset() = tracked.clear()

    /** The SDK sends its queued events now; here nothing is queued, so it only logs how many were tracked. */
    fun flush() {
        Timber.i("SuprSend flush: %d events tracked", tracked.size)
    }

    companion object {
        private val instance = SSApi()

        @JvmStatic
        fun getInstance() = instance
    }
}
