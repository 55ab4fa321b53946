/*
 * Holds one hobby as a numeric id paired with its name.
 */
package com.renlaro.app.core.data.model.response

data class HobbyData(
    val id: Int,
    val name: String
)
