// Stand-in for the SuprSend Android SDK's entry point (app.suprsend.SSApi), which the registry
// does not serve: tracked events are kept in memory instead of being sent to SuprSend.
package app.suprsend

import org.json.JSONObject

class SSApi private constructor() {
    /** Every event tracked so far, oldest first, as (name, properties). */
    val events: MutableList<Pair<String?, JSONObject?>> = java.util.Collections.synchronizedList(mutableListOf())

    fun track(eventName: String?, properties: JSONObject?) {
        events += eventName to properties
    }

    companion object {
        private val instance = SSApi()

        @JvmStatic
        fun getInstance(): SSApi = instance
    }
}
