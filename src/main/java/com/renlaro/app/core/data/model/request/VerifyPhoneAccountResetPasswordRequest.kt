/*
 * Phone password-reset payload with the new password and its confirmation, as a Gson body or flat
 * parameters via toQueryMap.
 */
package com.renlaro.app.core.data.model.request

import com.google.gson.annotations.SerializedName

data class VerifyPhoneAccountResetPasswordRequest(
    @SerializedName("mobile_number") val phoneNumber: String,
    @SerializedName("country_code") val countryCode: String,
    val password: String,
    @SerializedName(value = "password_confirmation") val confirmationPassword: String
) {

    fun toQueryMap(): Map<String, String> {
        // Unlike the phone OTP request, countryCode goes in as given, with no "+" added.
        return mapOf(
            "mobile_number" to phoneNumber,
            "country_code" to countryCode,
            "password" to password,
            "password_confirmation" to confirmationPassword
        )
    }
}
