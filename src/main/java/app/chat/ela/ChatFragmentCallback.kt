package app.chat.ela

/**
 * What the chat screen does with a tapped prompt row: sends the given text as the user's message.
 */
fun interface ChatFragmentCallback {
    /**
     * Receives the tapped row's prompt text as is; sending it is the screen's job.
     */
    fun invoke(prompt: String)
}
