package app.common

import app.config.RemoteConfigLog

/**
 * Remote Config as the nearby-outlet screens read it: [getDouble] is the radius, in metres, within
 * which an outlet's survey can be started (farther outlets get directions instead).
 */
class CrashLogger private constructor(private val config: RemoteConfigLog) {

    /**
     * A missing, blank or non-numeric value (e.g. "abc") falls back to 100.0. Surrounding spaces
     * are trimmed first, so " 250 " gives 250.0.
     */
    fun getDouble(): Double = config.getString(SURVEY_RADIUS_KEY).trim().toDoubleOrNull() ?: DEFAULT_RADIUS_METRES

    companion object {
        /**
         * Renaming this key makes every lookup miss, so the radius silently becomes 100 metres.
         */
        const val SURVEY_RADIUS_KEY = "directed_outlet_survey_radius"
        private const val DEFAULT_RADIUS_METRES = 100.0

        @JvmStatic
        fun getInstance() = CrashLogger(RemoteConfigLog.getInstance())
    }
}
