package app.payout

import app.payment2.MobileMoneyOperator
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Field names map to the snake_case JSON keys used by the bundled list in MobileMoneyCountries.
 */
data class MobileMoney(
    @JsonKey("country_name")
    val countryName: String,
    @JsonKey("country_code")
    val countryCode: String,
    @JsonKey("phone_code")
    val phoneCode: Int,
    @JsonKey("currency")
    val currency: String,
    @JsonKey("mobile_money_operators")
    val mobileMoneyOperators: List<MobileMoneyOperator>,
    @JsonKey("minimum_payout")
    val minimumPayout: Double
)
