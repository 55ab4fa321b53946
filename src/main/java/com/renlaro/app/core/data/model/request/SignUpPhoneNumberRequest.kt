package com.renlaro.app.core.data.model.request

import com.google.gson.annotations.SerializedName

/**
 * Field names map to snake_case keys through SerializedName; deviceType defaults to "2", and no
 * referrer field exists here.
 */
data class SignUpPhoneNumberRequest(
    @field:SerializedName("mobile_number")
    val phoneNumber: String,
    @field:SerializedName("country_code")
    val countryCode: String,
    val password: String,
    @field:SerializedName("password_confirmation")
    val confirmationPassword: String,
    @field:SerializedName("device_type")
    val deviceType: String = "2",
    @field:SerializedName("device_token")
    val deviceToken: String
)
