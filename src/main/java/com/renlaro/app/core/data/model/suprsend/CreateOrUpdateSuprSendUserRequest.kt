/*
 * Create-or-update user request; all fields default to null, and each JSON key starts with a
 * literal dollar sign.
 */
package com.renlaro.app.core.data.model.suprsend

import com.google.gson.annotations.SerializedName

data class CreateOrUpdateSuprSendUserRequest(
    @SerializedName("\$email")
    val emails: List<String>? = null,
    @SerializedName("\$androidpush")
    val androidpush: List<String>? = null,
    @SerializedName("\$preferred_language")
    val preferredLanguage: String? = null
)
