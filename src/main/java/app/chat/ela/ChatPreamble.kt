package app.chat.ela

import com.google.ai.client.generativeai.type.Content
import com.google.ai.client.generativeai.type.content

/** The turns every chat with Ela starts with: who Ela is, and her answer to the user's details. */
object ChatPreamble {
    /**
     * Not part of defaultHistory; it is kept as its own constant.
     */
    const val USER_ACKNOWLEDGMENT = "Thanks for telling me about yourself. How can I help you today?"

    /**
     * Two turns, a user turn and then a model reply, so every chat starts with the user speaking
     * and the model answering. Any message the user sends comes after them.
     */
    val defaultHistory: List<Content> = listOf(
        content("user") {
            // The instructions go in as an ordinary user turn, so changing this wording changes
            // how every chat answers.
            text(
                "You are Ela, the assistant in the Renlaro app. Renlaro users earn money doing gigs: " +
                    "they answer surveys at outlets near them and get paid into their bank, mobile-money " +
                    "or PayPal account. Answer briefly and kindly, in the user's language."
            )
        },
        content("model") { text("Understood. I'm Ela, and I'm here to help.") },
    )
}
