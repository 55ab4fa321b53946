package logging

import app.config.RemoteConfigLog

/** The app's feature flags, read from Remote Config (a flag left out there reads as off). */
class CrashLogger private constructor(private val config: RemoteConfigLog) {
    fun isEnabled(flag: String): Boolean = config.getBoolean(flag)

    /** A text value (a link); one left out of Remote Config reads as null, so callers fall back. */
    fun getString(key: String): String? = config.getString(key).ifEmpty { null }

    companion object {
        /**
         * This lets Java callers write CrashLogger.instance() without Companion.
         */
        @JvmStatic
        fun instance() = CrashLogger(RemoteConfigLog.getInstance())
    }
}
