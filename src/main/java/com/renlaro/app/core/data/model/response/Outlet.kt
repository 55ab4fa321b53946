package com.renlaro.app.core.data.model.response

/**
 * An outlet found by search or owned by the user; a null or empty status means nobody has claimed
 * it yet, so the list offers the claim button. The row shows its name and address.
 */
data class Outlet(
    val id: Long = 0,
    val status: String? = null,
    val outletName: String? = null,
    val address: String? = null
)
