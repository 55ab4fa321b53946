package com.renlaro.app.core.data.model.request

import com.google.gson.annotations.SerializedName

/**
 * Fields without SerializedName keep their own names; deviceType defaults to "2" and the referrer
 * is optional.
 */
data class SignUpEmailRequest(
    val email: String,
    val password: String,
    @field:SerializedName("password_confirmation") val confirmationPassword: String,
    @field:SerializedName("device_type") val deviceType: String = "2",
    @field:SerializedName("device_token") val deviceToken: String,
    @field:SerializedName("referred_by_user_id") val referrerId: String? = null
)
