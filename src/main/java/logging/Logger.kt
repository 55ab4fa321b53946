package logging

import timber.log.Timber

/** Writes a line about what the user is doing (sign-up, sign-in) to the app's log. */
object Logger {
    /**
     * Debug level through Timber, so nothing is written while no tree is planted.
     */
    fun log(message: String) = Timber.d(message)
}
