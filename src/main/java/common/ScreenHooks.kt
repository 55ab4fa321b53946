package common

import timber.log.Timber

/** Marks in the log where a screen finished setting itself up, for reading crash reports. */
object ScreenHooks {
    /**
     * Logged at debug level, so it appears only where a planted Timber tree accepts debug output.
     */
    fun onScreenCreated() = Timber.d("Screen created")
}
