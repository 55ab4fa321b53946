package com.renlaro.app.core.data.model.suprsend

import com.google.gson.annotations.SerializedName

/**
 * A SuprSend subscriber list. The app sends id, name and description; the subscriber count is
 * only the server's, so a new list leaves it null (and Gson leaves it out).
 */
data class SubscriberList(
    @SerializedName("list_id")
    val listId: String,
    @SerializedName("list_name")
    val listName: String?,
    @SerializedName("subscribers_count")
    val subscribersCount: Int?,
    @SerializedName("list_description")
    val listDescription: String?,
)
