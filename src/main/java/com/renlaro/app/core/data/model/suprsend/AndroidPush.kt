/*
 * Gson model of an Android push channel entry; JSON keys are snake case, and deviceId defaults to
 * null.
 */
package com.renlaro.app.core.data.model.suprsend

import com.google.gson.annotations.SerializedName

data class AndroidPush(
    val value: String,
    @SerializedName("id_provider")
    val idProvider: String,
    @SerializedName("device_id")
    val deviceId: String? = null,
    val status: String,
    @SerializedName("perma_status")
    val permaStatus: String
)
