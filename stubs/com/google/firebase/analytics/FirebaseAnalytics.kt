// Stands in for Firebase Analytics (com.google.firebase:firebase-analytics), which no registry
// here serves: logged events are written to the log and kept in memory instead of being sent.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import timber.log.Timber

class FirebaseAnalytics private constructor() {
    /** Every event logged since the app started, as (name, parameters). */
    val logged: MutableList<Pair<String, Bundle?>> = mutableListOf()

    /**
     * Names are not checked here; Analytics limits event names to 40 characters.
     */
    fun logEvent(name: String, params: Bundle?) {
        logged.add(name to params)
        Timber.i("Analytics event %s %s", name, params)
    }

    /** The user properties set so far; a null value removes one. */
    val userProperties: MutableMap<String, String> = mutableMapOf()

    /** The user the events are about from now on; null for none. */
    var userId: String? = null
        private set

    fun setUserId(id: String?) {
        userId = id
    }

    fun setUserProperty(name: String, value: String?) {
        if (value == null) userProperties.remove(name) else userProperties[name] = value
    }

    companion object {
        internal val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context) = instance
    }
}
