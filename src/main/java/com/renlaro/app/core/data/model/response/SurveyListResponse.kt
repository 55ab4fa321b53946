/*
 * Carries one page of gigs plus total item and page counts, read from snake_case keys.
 */
package com.renlaro.app.core.data.model.response

import com.google.gson.annotations.SerializedName

data class SurveyListResponse(
    val data: List<Gig> = emptyList(),
    @SerializedName("total_counts") val totalItems: Int,
    @SerializedName("total_pages") val totalPages: Int,
) : BaseResponse()
