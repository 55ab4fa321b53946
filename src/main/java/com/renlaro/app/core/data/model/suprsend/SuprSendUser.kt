package com.renlaro.app.core.data.model.suprsend

import com.google.gson.annotations.SerializedName

/** A SuprSend user as its server returns it: the distinct id and the channels it reaches. */
data class SuprSendUser(
    @SerializedName("distinct_id")
    val distinctId: String,
    @SerializedName("\$email")
    val emails: List<ContactInfo>? = null,
    @SerializedName("\$androidpush")
    val androidPush: List<AndroidPush>? = null,
    @SerializedName("\$inbox")
    val inbox: List<Inbox>? = null,
    @SerializedName("\$preferred_language")
    val preferredLanguage: String? = null,
)
