package app.payout

import com.google.gson.annotations.SerializedName as JsonKey

data class BankCountry(
    @JsonKey("country_name")
    val countryName: String,
    @JsonKey("country_code")
    val countryCode: String,
    @JsonKey("currencies")
    val currencies: List<String>,
    @JsonKey("extra_metadata")
    val extraMetadata: List<String>,
    @JsonKey("minimum_payout")
    val minimumPayout: Double
) {
    /**
     * This is true only when the country's extra_metadata lists "destination_branch_code".
     * Matching is exact and case-sensitive.
     */
    fun hasDestinationBranchCode(): Boolean {
        return extraMetadata.contains("destination_branch_code")
    }
}
