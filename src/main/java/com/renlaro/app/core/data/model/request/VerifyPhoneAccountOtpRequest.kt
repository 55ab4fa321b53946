/*
 * Phone OTP verification, serializable by Gson or flattened to parameters.
 */
package com.renlaro.app.core.data.model.request

import com.google.gson.annotations.SerializedName

data class VerifyPhoneAccountOtpRequest(
    @SerializedName("mobile_number") val phoneNumber: String,
    @SerializedName("country_code") val countryCode: String,
    val otp: String
) {

    fun toQueryMap(): Map<String, String> {
        // Only this map adds "+" to countryCode, so "44" becomes "+44"; the Gson body sends it
        // unchanged.
        return mapOf(
            "mobile_number" to phoneNumber,
            "country_code" to "+$countryCode",
            "otp" to otp
        )
    }
}
