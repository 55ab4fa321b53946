package com.renlaro.app.core.data.model.response

/**
 * One answered question in a SurveyAnswer. The answer is Any? because a question's answer is text
 * for most types but a list of URLs for multi-file questions; Gson writes whichever it holds.
 */
data class QuestionAnswer(
    val answer: Any?,
    val id: Int,
    val type: String?,
    val max: Int? = null,
    val min: Int? = null,
    /** The question's metadata as the uploads left it (a scanned barcode's photo URL...). */
    val metadata: SurveyMetadata? = null
)
