/*
 * Holds a mobile money operator's name and code as Gson maps them from JSON.
 */
package app.payment2

import com.google.gson.annotations.SerializedName

data class MobileMoneyOperator(
    @SerializedName("name")
    val name: String,
    @SerializedName("code")
    val code: String,
)
