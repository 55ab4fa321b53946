/*
 * Plain id-and-name pair with no behaviour beyond data class equality.
 */
package com.renlaro.app.core.data.model.response

data class EthnicityData(
    val id: Int,
    val name: String,
)
