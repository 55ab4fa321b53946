/*
 * Extends BaseResponse with the list of ranked leaderboard entries under data.
 */
package com.renlaro.app.core.data.model.response

data class LeaderboardResponse(
    val data: List<LeaderboardMapper>
) : BaseResponse()
