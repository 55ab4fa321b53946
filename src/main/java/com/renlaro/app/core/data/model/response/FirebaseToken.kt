/*
 * Token string paired with a timestamp kept as text.
 */
package com.renlaro.app.core.data.model.response

data class FirebaseToken(
    val token: String,
    val timestamp: String
)
