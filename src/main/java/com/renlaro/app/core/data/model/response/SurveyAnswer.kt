/*
 * Sends a user's answers to one survey, with optional metadata, using the snake_case JSON keys
 * Gson maps below.
 */
package com.renlaro.app.core.data.model.response

import com.google.gson.annotations.SerializedName

data class SurveyAnswer(
    val response: List<QuestionAnswer>,
    @SerializedName("survey_id") val surveyId: Int,
    @SerializedName("user_id") val userId: Int,
    @SerializedName("metadata") val metadata: SurveyMetadata? = null
)
