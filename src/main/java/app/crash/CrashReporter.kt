package app.crash

import timber.log.Timber

/** Where the app reports problems it recovers from (Crashlytics in the release app): the log. */
class CrashReporter private constructor() {

    fun log(throwable: Throwable) = Timber.e(throwable)

    companion object {
        private val instance = CrashReporter()

        @JvmStatic
        fun getInstance(): CrashReporter = instance
    }
}
