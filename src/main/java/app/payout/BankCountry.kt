/*
 * Holds one bank payout country as Gson reads it from JSON, with snake_case keys mapped to the
 * fields.
 */
package app.payout

import com.google.gson.annotations.SerializedName

data class BankCountry(
    @SerializedName("country_name")
    val countryName: String,
    @SerializedName("country_code")
    val countryCode: String,
    @SerializedName("currencies")
    val currencies: List<String>,
    @SerializedName("extra_metadata")
    val extraMetadata: List<String>,
    @SerializedName("minimum_payout")
    val minimumPayout: Double
) {
    fun hasDestinationBranchCode(): Boolean {
        // True only for an exact, case-sensitive entry in extraMetadata.
        return extraMetadata.contains("destination_branch_code")
    }
}
