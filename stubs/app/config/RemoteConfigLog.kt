// Stand-in for Firebase Remote Config's FirebaseRemoteConfig and its log helper (the registry does
// not serve Firebase): the app-wide config with XML defaults, an in-memory fetch and activate.
package app.config

import android.content.Context
import android.util.Log
import app.configdata.ConfigContainer
import app.settings.ConfigSettings
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONObject
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * One config for the whole app. Values are read from the activated fetch, else from the defaults,
 * else empty; a fetch asks the (in-memory) server at most once per minimum fetch interval.
 */
class RemoteConfigLog private constructor(val context: Context) {
    val defaultsCache = ConfigCache()
    private val fetchedCache = ConfigCache()
    private val activeCache = ConfigCache()
    val executor: Executor = Executors.newSingleThreadExecutor { Thread(it, "remote-config").apply { isDaemon = true } }

    /** Set on [executor] by the settings initializer. */
    @Volatile
    var settings = ConfigSettings(ConfigSettings(0))

    /** What the Remote Config server publishes; nothing unless set, so the defaults apply. */
    @Volatile
    var serverValues: Map<String, String> = emptyMap()

    fun fetch(): Task<Void?> = Tasks.call<Void?>(executor) {
        val now = System.currentTimeMillis()
        val last = fetchedCache.container?.fetchTime
        if (last == null || now - last >= settings.minimumFetchIntervalInSeconds * 1000) {
            fetchedCache.container = ConfigContainer(JSONObject(serverValues), now)
        }
        null
    }

    /** Makes the last fetch the active values; false when it was already active. */
    fun activate(): Task<Boolean> = Tasks.call(executor) {
        val fetched = fetchedCache.container
        val active = activeCache.container
        if (fetched == null || (active != null && active.fetchTime >= fetched.fetchTime)) {
            false
        } else {
            activeCache.container = fetched
            true
        }
    }

    fun getString(key: String): String =
        activeCache.container?.configs?.optString(key, null)
            ?: defaultsCache.container?.configs?.optString(key, null)
            ?: ""

    fun getBoolean(key: String): Boolean = TRUE.matches(getString(key))

    fun getLong(key: String): Long = getString(key).trim().toLongOrNull() ?: 0L

    /** Holds one set of values (defaults, fetched or active). */
    class ConfigCache {
        @Volatile
        var container: ConfigContainer? = null

        fun put(container: ConfigContainer): Task<ConfigContainer> {
            this.container = container
            return Tasks.forResult(container)
        }
    }

    companion object {
        private val TRUE = Regex("^(1|true|t|yes|y|on)$", RegexOption.IGNORE_CASE)

        @Volatile
        private var instance: RemoteConfigLog? = null

        @JvmStatic
        fun getInstance(): RemoteConfigLog = instance ?: synchronized(this) {
            instance ?: RemoteConfigLog(currentApplication()).also { instance = it }
        }

        /** Firebase finds the app through FirebaseApp; the stand-in asks the framework. */
        private fun currentApplication(): Context =
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context

        @JvmStatic
        fun debug(tag: String, message: String) {
            Log.d(tag, message)
        }

        @JvmStatic
        fun warn(tag: String, message: String) {
            Log.w(tag, message)
        }

        @JvmStatic
        fun error(tag: String, message: String, error: Throwable) {
            Log.e(tag, message, error)
        }
    }
}
