/*
 * Describes one wallet transaction; description and title are var, so they can change after
 * parsing.
 */
package com.renlaro.app.core.data.model.response

import com.google.gson.annotations.SerializedName

data class TransactionItem (
    val amount : Double = 0.0,
    val createdAt: String?,
    var description: String?,
    val id: Int = -1,
    @SerializedName("payment_status")
    val paymentStatus: String ="",
    val surveyTask: GigTask?,
    val type: String?,
    var title: String?,

        )
