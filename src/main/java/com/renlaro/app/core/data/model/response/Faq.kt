package com.renlaro.app.core.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * A frequently asked questions (FAQ) entry
 */
data class Faq(
    val answer: String = "",
    val id: Int = -1,
    val question: String = "",
    val status: String = "",

    @SerializedName("updated_at")
    val updatedAt: String = ""
)
