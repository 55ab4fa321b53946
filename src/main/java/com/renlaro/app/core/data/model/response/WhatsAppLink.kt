/*
 * Maps one chat link to its country code from the country_code and whatsapp_chat keys.
 */
package com.renlaro.app.core.data.model.response

import com.google.gson.annotations.SerializedName

data class WhatsAppLink  (
    @SerializedName("country_code")
    val countryCode: String,
    @SerializedName("whatsapp_chat")
    val link : String
        )
