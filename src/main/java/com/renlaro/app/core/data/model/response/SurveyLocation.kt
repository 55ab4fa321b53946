/*
 * Holds a survey's coordinates as nullable strings and an image reference, passable as a
 * Parcelable.
 */
package com.renlaro.app.core.data.model.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SurveyLocation(
    val id: Int,
    val latitude: String?,
    val longitude: String?,
    @SerializedName("survey_id") val surveyId: Int,
    var surveyImage: String?
) : Parcelable
