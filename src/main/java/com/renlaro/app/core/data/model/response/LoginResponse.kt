package com.renlaro.app.core.data.model.response

import com.google.gson.annotations.SerializedName as b_2

/**
 * The JSON data object is bound to user.
 */
data class LoginResponse(@field:b_2("data") val user: User) : BaseResponse()
