/*
 * Country code and name, serializable through kotlinx.serialization rather than Gson annotations.
 */
package com.renlaro.app.core.data.model.suprsend

import kotlinx.serialization.Serializable

@Serializable
data class CountrySubscriberList(
    val code: String,
    val name: String,
)
