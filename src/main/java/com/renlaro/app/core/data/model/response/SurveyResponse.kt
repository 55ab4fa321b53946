/*
 * Wraps one Gig as the data of a base response.
 */
package com.renlaro.app.core.data.model.response

data class SurveyResponse(
    val data: Gig
) : BaseResponse()
