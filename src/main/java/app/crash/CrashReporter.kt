package app.crash

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Where the app reports problems it recovers from: Crashlytics, as a non-fatal exception. */
class CrashReporter private constructor() {

    /**
     * Firebase must be initialised before the first report, because Crashlytics is fetched on
     * every call.
     */
    fun log(throwable: Throwable) = FirebaseCrashlytics.getInstance().recordException(throwable)

    /** Whose reports these are from now on; "" reports them without a user. */
    fun setUserId(id: String) = FirebaseCrashlytics.getInstance().setUserId(id)

    companion object {
        // A single instance, created eagerly when the class loads.
        private val instance = CrashReporter()

        @JvmStatic
        fun getInstance(): CrashReporter = instance
    }
}
