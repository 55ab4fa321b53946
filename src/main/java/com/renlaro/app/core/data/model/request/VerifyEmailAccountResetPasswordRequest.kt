/*
 * Email password-reset payload, usable as a Gson body or as flat string parameters through
 * toQueryMap.
 */
package com.renlaro.app.core.data.model.request

import com.google.gson.annotations.SerializedName

data class VerifyEmailAccountResetPasswordRequest(
    val email: String,
    val password: String,
    @SerializedName(value = "password_confirmation") val confirmationPassword: String
) {

    /**
     * Keys mirror the SerializedName names so both encodings match.
     */
    fun toQueryMap(): Map<String, String> {
        return mapOf(
            "email" to email,
            "password" to password,
            "password_confirmation" to confirmationPassword
        )
    }
}
