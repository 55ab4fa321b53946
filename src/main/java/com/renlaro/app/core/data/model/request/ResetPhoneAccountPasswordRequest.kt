/*
 * Holds phone details; toMap prepends "+" to the country code, so "44" becomes "+44".
 */
package com.renlaro.app.core.data.model.request

data class ResetPhoneAccountPasswordRequest(
    val phone: String,
    val countryCode: String,
) {
    fun toMap() = mapOf(
        "mobile_number" to phone,
        "country_code" to "+" + countryCode
    )
}
