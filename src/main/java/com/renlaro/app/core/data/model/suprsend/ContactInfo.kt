/*
 * Gson model of a contact value with its status and perma_status.
 */
package com.renlaro.app.core.data.model.suprsend

import com.google.gson.annotations.SerializedName

data class ContactInfo(
    val value: String,
    val status: String,
    @SerializedName("perma_status")
    val permaStatus: String
)
