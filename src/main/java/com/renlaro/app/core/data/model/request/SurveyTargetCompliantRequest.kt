package com.renlaro.app.core.data.model.request

import com.google.gson.annotations.SerializedName as b_2

/**
 * Body with a single key "survey_id" carrying the survey's Long id.
 */
data class SurveyTargetCompliantRequest(
    @field:b_2("survey_id") val surveyId: Long
)
