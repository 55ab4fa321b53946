/*
 * Carries a User object read from the response's data key.
 */
package com.renlaro.app.core.data.model.response

data class ProfileResponse(
    val data: User
): BaseResponse()
