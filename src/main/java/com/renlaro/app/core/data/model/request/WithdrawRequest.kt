/*
 * Withdrawal amount as a Double with platform and transfer type strings.
 */
package com.renlaro.app.core.data.model.request

data class WithdrawRequest(
    val amount: Double,
    val platformType: String,
    val transferType: String
)
