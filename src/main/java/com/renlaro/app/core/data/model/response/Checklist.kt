/*
 * Holds a checklist name and its creation time, kept as the raw created_at string.
 */
package com.renlaro.app.core.data.model.response

import com.google.gson.annotations.SerializedName

data class Checklist(val name: String, @SerializedName("created_at") val createdAt: String)
