/*
 * Holds one mobile money payout country as Gson reads it, with the dial code as an Int, one
 * currency and its list of MobileMoneyOperator entries.
 */
package app.payout

import app.payment2.MobileMoneyOperator
import com.google.gson.annotations.SerializedName

data class MobileMoney(
    @SerializedName("country_name")
    val countryName: String,
    @SerializedName("country_code")
    val countryCode: String,
    @SerializedName("phone_code")
    val phoneCode: Int,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("mobile_money_operators")
    val mobileMoneyOperators: List<MobileMoneyOperator>,
    @SerializedName("minimum_payout")
    val minimumPayout: Double
)
