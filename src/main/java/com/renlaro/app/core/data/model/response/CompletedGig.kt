package com.renlaro.app.core.data.model.response

import com.google.gson.annotations.SerializedName as b_2

/**
 * Defaults: surveyId -1 and id 0 when absent, response null; surveyTask has no default.
 */
data class CompletedGig(
        @b_2("created_at") val createdAt: String = "",
        val id: Int = 0,
        @b_2("survey_id") val surveyId: Int = -1,
        @b_2("survey_task") val surveyTask: GigTask,
        @b_2("survey_response") val response: HistoryResponse? = null)
