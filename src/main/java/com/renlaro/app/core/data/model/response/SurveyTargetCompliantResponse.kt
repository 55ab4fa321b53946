/*
 * Wraps the compliance flag object as the data payload of a BaseResponse.
 */
package com.renlaro.app.core.data.model.response

data class SurveyTargetCompliantResponse(val data:SurveyTargetCompliantData): BaseResponse()
