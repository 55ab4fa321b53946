/*
 * Holds one page of transactions with paging and wallet totals, mapped from the data and
 * total_pages JSON keys.
 */
package com.renlaro.app.core.data.model.response

import com.google.gson.annotations.SerializedName

data class TransactionListResponse(
    @SerializedName("data")
    val transactions : List<TransactionItem>,
    @SerializedName("total_pages")
    val totalPage: Int,
    @SerializedName("wallet_amount")
    val walletAmount: Double = 0.0,
    @SerializedName("total_balance")
    val totalBalance: Double = 0.0
): BaseResponse()
