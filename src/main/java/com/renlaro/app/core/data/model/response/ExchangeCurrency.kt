/*
 * Amount with source and destination currency strings, convertible into a query map.
 */
package com.renlaro.app.core.data.model.response

import com.google.gson.annotations.SerializedName

data class ExchangeCurrency(
    val amount: Double,

    @SerializedName("source_currency")
    val sourceCurrency: String,

    @SerializedName("destination_currency")
    val destinationCurrency: String
) {
    /**
     * Keys repeat the SerializedName values by hand, so renaming one means changing the other too.
     */
    fun toQueryMap(): Map<String, Any> {
        return mapOf(
            "amount" to amount,
            "source_currency" to sourceCurrency,
            "destination_currency" to destinationCurrency
        )
    }
}
