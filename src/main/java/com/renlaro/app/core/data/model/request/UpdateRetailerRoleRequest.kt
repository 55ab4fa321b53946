/*
 * Gson body listing retailer roles under retailer_roles; the list may be null.
 */
package com.renlaro.app.core.data.model.request

import com.google.gson.annotations.SerializedName

data class UpdateRetailerRoleRequest(
    @SerializedName(value = "retailer_roles") val roles: List<String>?
)
