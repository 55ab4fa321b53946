/*
 * Carries one page of completed gigs and the total page count.
 */
package com.renlaro.app.core.data.model.response

import com.google.gson.annotations.SerializedName

data class SurveyHistoryResponse(
    val data: List<CompletedGig> = emptyList(),
    @SerializedName("total_pages") val totalPage: Int = 0,
) : BaseResponse()
