/*
 * Wraps an ImageUrl as the data payload of a BaseResponse.
 */
package com.renlaro.app.core.data.model.response

data class UpdateProfileImageResponse(val data: ImageUrl): BaseResponse()
