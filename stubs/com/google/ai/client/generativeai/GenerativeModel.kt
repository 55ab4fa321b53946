// Stand-in for the Google AI client SDK (com.google.ai.client.generativeai), which the registry
// does not serve: a model whose chats keep their history and answer with a plain stand-in reply.
package com.google.ai.client.generativeai

import com.google.ai.client.generativeai.type.Content
import com.google.ai.client.generativeai.type.GenerateContentResponse
import com.google.ai.client.generativeai.type.content

class GenerativeModel(val modelName: String, val apiKey: String) {

    fun startChat(history: List<Content> = emptyList()): Chat = Chat(this, history.toMutableList())

    /** The stand-in's answer: it says what it was asked, since there is no model behind it. */
    internal fun reply(prompt: String): String = "Ela (stand-in) received: $prompt"
}

/** A conversation: each message and its answer are added to [history]. */
class Chat(private val model: GenerativeModel, val history: MutableList<Content> = ArrayList()) {

    suspend fun sendMessage(prompt: String): GenerateContentResponse {
        // Echoes the prompt locally, where the SDK asks the model over the network.
        val answer = content("model") { text(model.reply(prompt)) }
        history += content("user") { text(prompt) }
        history += answer
        return GenerateContentResponse(answer)
    }
}
