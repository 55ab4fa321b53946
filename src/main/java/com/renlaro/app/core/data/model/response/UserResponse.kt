/*
 * Carries a User under data as a BaseResponse subclass.
 */
package com.renlaro.app.core.data.model.response

data class UserResponse(val data: User): BaseResponse()
