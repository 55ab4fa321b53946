/*
 * One leaderboard row; Gson maps snake_case JSON keys such as user_id onto these camelCase fields.
 */
package com.renlaro.app.core.data.model.response

import com.google.gson.annotations.SerializedName

data class LeaderboardMapper(
    val rank: Int,
    @field:SerializedName("user_id")
    val userId: Int,
    @field:SerializedName("first_name")
    val firstName: String?,
    @field:SerializedName("profile_image")
    val profileImage: String?,
    @field:SerializedName("total_approved_responses")
    val totalApprovedResponses: Int
)
