/*
 * Wraps an email address and exposes it as a one-entry map under "email".
 */
package com.renlaro.app.core.data.model.request

data class ResetEmailAccountPasswordRequest(
    val email: String,
) {
    fun toMap() = mapOf(
        "email" to email,
    )
}
