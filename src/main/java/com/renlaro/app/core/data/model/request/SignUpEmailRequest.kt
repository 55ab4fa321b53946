package com.renlaro.app.core.data.model.request

import com.google.gson.annotations.SerializedName as b_2

/**
 * Fields without b_2 keep their own names; deviceType defaults to "2" and the referrer is
 * optional.
 */
data class SignUpEmailRequest(
    val email: String,
    val password: String,
    @field:b_2("password_confirmation") val confirmationPassword: String,
    @field:b_2("device_type") val deviceType: String = "2",
    @field:b_2("device_token") val deviceToken: String,
    @field:b_2("referred_by_user_id") val referrerId: String? = null
)
