/*
 * Carries a PayPal authorization code, which Gson serializes under "authorization_code".
 */
package com.renlaro.app.core.data.model.request

import com.google.gson.annotations.SerializedName

data class AddPayPalAccountRequest(
    @SerializedName("authorization_code")
    private val authorizationCode: String
)
