/*
 * Describes a payment account with snake_case platform and transfer types, and its metadata reuses
 * the response model.
 */
package com.renlaro.app.core.data.model.request

import com.google.gson.annotations.SerializedName
import com.renlaro.app.core.data.model.response.PaymentAccountMetadata

data class PaymentAccountRequest(
    @SerializedName("platform_type")
    val platformType: String,

    @SerializedName("transfer_type")
    val transferType: String,

    val metadata: PaymentAccountMetadata
)
