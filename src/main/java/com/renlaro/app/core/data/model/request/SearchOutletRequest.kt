/*
 * Holds outlet search filters and paging; take defaults to 20, and callers must always give skip.
 */
package com.renlaro.app.core.data.model.request

data class SearchOutletRequest(
    val outletName: String = "",
    val extUserId: Long? = null,
    val includeStatusNull: Boolean = true,
    val take: Int = 20,
    val skip: Int,
) {
    /**
     * A null extUserId becomes an empty string, so the map always has all five keys.
     */
    fun toQueryMap() = mapOf(
        "outletName" to outletName,
        "extUserId" to (extUserId ?: ""),
        "includeStatusNull" to includeStatusNull,
        "take" to take,
        "skip" to skip,
    )
}
