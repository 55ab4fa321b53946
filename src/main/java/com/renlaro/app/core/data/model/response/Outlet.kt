package com.renlaro.app.core.data.model.response

/**
 * An outlet found by search or owned by the user; a null or empty status means nobody has claimed
 * it yet, so the list offers the claim button.
 */
data class Outlet(
    val id: Long = 0,
    val status: String? = null
)
