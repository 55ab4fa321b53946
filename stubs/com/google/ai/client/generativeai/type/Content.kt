// Stand-in for the Google AI client SDK's content types (com.google.ai.client.generativeai.type),
// which the registry does not serve: a turn of a conversation and the model's answer.
package com.google.ai.client.generativeai.type

class TextPart(val text: String)

class Content(val role: String? = "user", val parts: List<TextPart>) {
    class Builder {
        var role: String? = "user"
        val parts = ArrayList<TextPart>()

        fun text(text: String) = apply { parts += TextPart(text) }

        fun build() = Content(role, parts)
    }
}

fun content(role: String? = "user", init: Content.Builder.() -> Unit): Content =
    Content.Builder().apply { this.role = role }.apply(init).build()

/**
 * Holds one answer, where the SDK holds candidates.
 */
class GenerateContentResponse(val candidate: Content) {
    /** The answer's text, its parts joined. */
    val text: String? get() = candidate.parts.joinToString("") { it.text }.ifEmpty { null }
}
