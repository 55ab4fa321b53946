/*
 * Gson body that updates only the first name, sent as first_name.
 */
package com.renlaro.app.core.data.model.request

import com.google.gson.annotations.SerializedName

data class UpdateUserBasicInfoRequest(
    @SerializedName("first_name")
    val firstName: String
)
