package app.callbacks

/** Handles what a screen opened for a result hands back (an ActivityResult). */
interface ResultCallback {
    /**
     * This is untyped, so each implementation must cast result before reading it.
     */
    fun onResult(result: Any?)
}
