/*
 * Extends BaseResponse; Gson fills the user field from the data key.
 */
package com.renlaro.app.core.data.model.response

import com.google.gson.annotations.SerializedName

data class LoginResponse(@field:SerializedName("data") val user: User) : BaseResponse()
