package com.renlaro.app.core.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * The answer a completed gig got; the history card shows its outlet and status message, and
 * copy lets the history list swap in translated texts.
 */
data class HistoryResponse(
    val message: String? = null,
    @SerializedName("out_type") val outType: String? = null,
    @SerializedName("outlet_name") val outletName: String? = null
)
