/*
 * Carries a User under data; it has the same shape as UserResponse.
 */
package com.renlaro.app.core.data.model.response

data class UpdateProfileResponse(val data: User): BaseResponse()
