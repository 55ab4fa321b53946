package com.renlaro.app.core.data.model.response

import com.google.gson.annotations.SerializedName as b_2

/**
 * createdAt stays the raw string from "created_at"; it is never parsed here.
 */
data class Checklist(val name: String, @b_2("created_at") val createdAt: String)
