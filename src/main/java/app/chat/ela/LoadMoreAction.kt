package app.chat.ela

import com.renlaro.app.core.data.model.chat.ChatMessage

/** Asks for the page of the conversation that comes after [message] (the oldest one shown). */
fun interface LoadMoreAction {
    /**
     * Given the oldest message shown, so the next page continues from it.
     */
    fun invoke(message: ChatMessage)
}
