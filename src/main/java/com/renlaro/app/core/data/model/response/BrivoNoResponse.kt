/*
 * Wraps a BrivoNo count object as the data of a BaseResponse.
 */
package com.renlaro.app.core.data.model.response

data class BrivoNoResponse(
    val data: BrivoNo,
) : BaseResponse()
