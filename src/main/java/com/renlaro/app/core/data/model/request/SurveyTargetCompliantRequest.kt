/*
 * Holds a survey id, which Gson writes under the key "survey_id".
 */
package com.renlaro.app.core.data.model.request

import com.google.gson.annotations.SerializedName

data class SurveyTargetCompliantRequest(
    @field:SerializedName("survey_id") val surveyId: Long
)
