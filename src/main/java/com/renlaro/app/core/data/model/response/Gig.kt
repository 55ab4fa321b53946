package com.renlaro.app.core.data.model.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A gig offered to the user: the survey (gigId) with its task, as listed by the server. Parcelable
 * because screens hand it on under the SURVEY extra; surveyTask has no default, like CompletedGig.
 */
@Parcelize
data class Gig(
    val id: Int = 0,
    @SerializedName("survey_id") val gigId: Int = 0,
    @SerializedName("user_id") val userId: Int = 0,
    @SerializedName("recurring_run_id") val recurringRunId: Long? = null,
    @SerializedName("user_submitted_count") val userSubmittedCount: Int = 0,
    @SerializedName("survey_task") val surveyTask: GigTask
) : Parcelable
