/*
 * Gson request body: coordinates as strings plus isoCode sent as iso_code.
 */
package com.renlaro.app.core.data.model.request

import com.google.gson.annotations.SerializedName

data class UpdateProfileRequest(
    val latitude: String,
    val longitude: String,
    @SerializedName(value = "iso_code") val isoCode: String
)
