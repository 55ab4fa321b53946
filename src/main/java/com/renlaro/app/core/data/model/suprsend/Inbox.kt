/*
 * Gson model of an inbox channel: value, provider id, status and perma status.
 */
package com.renlaro.app.core.data.model.suprsend

import com.google.gson.annotations.SerializedName

data class Inbox(
    val value: String,
    @SerializedName("id_provider")
    val idProvider: String,
    val status: String,
    @SerializedName("perma_status")
    val permaStatus: String
)
