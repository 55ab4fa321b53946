// Stands in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which no registry
// here serves: what would be reported is written to the log and kept in memory.
package com.google.firebase.crashlytics

import timber.log.Timber

class FirebaseCrashlytics private constructor() {
    /** Everything recorded since the app started, oldest first. */
    val recorded: MutableList<Throwable> = mutableListOf()

    fun recordException(throwable: Throwable) {
        recorded.add(throwable)
        Timber.e(throwable, "Crashlytics")
    }

    fun log(message: String) = Timber.i(message)

    /** Whose crashes are reported from now on; "" reports them without a user. */
    var userId: String = ""
        private set

    fun setUserId(id: String) {
        userId = id
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance() = instance
    }
}
