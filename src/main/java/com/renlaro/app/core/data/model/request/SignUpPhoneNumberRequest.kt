package com.renlaro.app.core.data.model.request

import com.google.gson.annotations.SerializedName as b_2

/**
 * Field names map to snake_case keys through b_2; deviceType defaults to "2", and no referrer
 * field exists here.
 */
data class SignUpPhoneNumberRequest(
    @field:b_2("mobile_number")
    val phoneNumber: String,
    @field:b_2("country_code")
    val countryCode: String,
    val password: String,
    @field:b_2("password_confirmation")
    val confirmationPassword: String,
    @field:b_2("device_type")
    val deviceType: String = "2",
    @field:b_2("device_token")
    val deviceToken: String
)
