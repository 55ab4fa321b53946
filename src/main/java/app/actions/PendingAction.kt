package app.actions

/** Work a dialog can run again when the user asks to retry (the splash's model download). */
fun interface PendingAction {
    /**
     * Retrying calls this again, so it must hold up when run more than once.
     */
    fun run()
}
