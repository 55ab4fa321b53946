// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig.FirebaseRemoteConfig),
// which the registry does not serve: a front onto the app's one config (app.config.RemoteConfigLog,
// whose defaults the splash loads from the XML), so every reader sees the same values.
package com.google.firebase.remoteconfig

import app.config.RemoteConfigLog
import app.configdata.ConfigContainer
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONObject

class FirebaseRemoteConfig private constructor() {
    private val config get() = RemoteConfigLog.getInstance()

    /** Replaces the defaults, as Firebase's does. */
    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void?> {
        config.defaultsCache.put(ConfigContainer(JSONObject(defaults.mapValues { it.value.toString() }), System.currentTimeMillis()))
        return Tasks.forResult(null)
    }

    fun fetchAndActivate(): Task<Boolean> = config.fetch().continueWithTask { config.activate() }

    fun getString(key: String): String = config.getString(key)

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
