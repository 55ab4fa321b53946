package app.crash

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Where the app reports problems it recovers from: Crashlytics, as a non-fatal exception. */
class CrashReporter private constructor() {

    fun log(throwable: Throwable) = FirebaseCrashlytics.getInstance().recordException(throwable)

    companion object {
        private val instance = CrashReporter()

        @JvmStatic
        fun getInstance(): CrashReporter = instance
    }
}
