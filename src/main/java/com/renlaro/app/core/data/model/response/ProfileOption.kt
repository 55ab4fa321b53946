package com.renlaro.app.core.data.model.response

/**
 * One choice of a profile drop-down; callers store the id and show the name.
 */
data class ProfileOption(
    val id: Int,
    val name: String
)
