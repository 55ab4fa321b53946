/*
 * Holds the old, new and confirming passwords, and Gson sends newPassword under the key
 * "password".
 */
package com.renlaro.app.core.data.model.request

import com.google.gson.annotations.SerializedName

data class ChangePasswordRequest(
    @SerializedName("old_password")
    val oldPassword: String,

    @SerializedName("password")
    val newPassword: String,

    @SerializedName("password_confirmation")
    val confirmPassword: String
)
