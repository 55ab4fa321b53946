/*
 * Holds the survey-target compliance flag that Gson reads from the is_survey_target_compliant key.
 */
package com.renlaro.app.core.data.model.response

import com.google.gson.annotations.SerializedName

data class SurveyTargetCompliantData(@SerializedName("is_survey_target_compliant")val isCompliant:Boolean)
