package com.renlaro.app.core.data.model.response

import com.google.gson.annotations.SerializedName

/** The "data" JSON of a push message: the gig it is about; 0 when it names none. */
data class NotificationModel(
    @SerializedName("survey_id") val surveyId: Long = 0
)
