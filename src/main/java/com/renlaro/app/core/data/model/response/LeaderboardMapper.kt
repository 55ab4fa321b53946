package com.renlaro.app.core.data.model.response

import com.google.gson.annotations.SerializedName as b_2

/**
 * First name and profile image may be null; all other fields are required.
 */
data class LeaderboardMapper(
    val rank: Int,
    @field:b_2("user_id")
    val userId: Int,
    @field:b_2("first_name")
    val firstName: String?,
    @field:b_2("profile_image")
    val profileImage: String?,
    @field:b_2("total_approved_responses")
    val totalApprovedResponses: Int
)
