package com.renlaro.app.core.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * Defaults: surveyId -1 and id 0 when absent, response null, surveyTask an empty task. Every
 * parameter has one, so Gson builds the entry through the no-argument constructor and a missing key
 * keeps its default.
 */
data class CompletedGig(
        @SerializedName("created_at") val createdAt: String = "",
        val id: Int = 0,
        @SerializedName("survey_id") val surveyId: Int = -1,
        @SerializedName("survey_task") val surveyTask: GigTask = GigTask(),
        @SerializedName("survey_response") val response: HistoryResponse? = null)
