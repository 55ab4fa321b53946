/*
 * Builds the query parameters for one page of a leaderboard period, with pageSize defaulting to
 * 20.
 */
package com.renlaro.app.core.data.model.request

data class GetLeaderboardRequest(
    val period: String,
    val page: Int,
    val pageSize: Int = 20
) {
    fun toQueryMap(): Map<String, Any> {
        return mapOf(
            "period" to period,
            "page" to page,
            "pageSize" to pageSize
        )
    }
}
