/*
 * Builds, once on first use of the object, the list of countries that support bank payouts. A
 * string is read from CrashLogger under the key shown; if that read throws, the error goes to
 * Crashlytics and null takes its place. A null or empty result is swapped for the JSON list
 * embedded below, and Gson turns the chosen text into BankCountry objects. The names list is
 * derived from that parsed list, and the message sits beside it.
 */
package app.payout

import com.google.gson.Gson
import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.CrashLogger

object BankCountries {
    // Stored value for the key, falling back to the bundled list when missing or empty
    val bankCountries: List<BankCountry> = (
        try {
            // Any exception from the lookup is caught here, so a failing source never stops the
            // object from initializing; recording it and yielding null sends the flow to the
            // embedded fallback.
            CrashLogger
                .instance()
                .getString("bank_payment_supported_countries")
        } catch (e: Exception) {
            FirebaseCrashlytics
                .getInstance()
                .recordException(
                    e
                )
            null
        }
        ).let {
            // Both cases reach the fallback: null from the catch branch above, and an empty string
            // returned by the lookup.
            if (it.isNullOrEmpty()) {
                "[{\"country_code\":\"NG\",\"country_name\":\"Nigeria\",\"currencies\":[\"NGN\",\"USD\"],\"extra_metadata\":[],\"minimum_payout\":2.0},{\"country_code\":\"GH\",\"country_name\":\"Ghana\",\"currencies\":[\"GHS\",\"USD\"],\"extra_metadata\":[\"beneficiary_name\",\"destination_branch_code\"],\"minimum_payout\":2.0},{\"country_code\":\"KE\",\"country_name\":\"Kenya\",\"currencies\":[\"KES\",\"USD\"],\"extra_metadata\":[\"beneficiary_name\"],\"minimum_payout\":8.0},{\"country_code\":\"UG\",\"country_name\":\"Uganda\",\"currencies\":[\"UGX\",\"USD\"],\"extra_metadata\":[\"beneficiary_name\",\"destination_branch_code\"],\"minimum_payout\":15.0},{\"country_code\":\"ZA\",\"country_name\":\"South Africa\",\"currencies\":[\"ZAR\",\"USD\"],\"extra_metadata\":[\"beneficiary_name\",\"zar_meta\"],\"minimum_payout\":6.0},{\"country_code\":\"TZ\",\"country_name\":\"Tanzania\",\"currencies\":[\"TZS\",\"USD\"],\"extra_metadata\":[\"beneficiary_name\",\"destination_branch_code\"],\"minimum_payout\":15.0},{\"country_code\":\"RW\",\"country_name\":\"Rwanda\",\"currencies\":[\"RWF\",\"USD\"],\"extra_metadata\":[\"beneficiary_name\",\"destination_branch_code\"],\"minimum_payout\":20.0},{\"country_code\":\"CI\",\"country_name\":\"Ivory Coast\",\"currencies\":[\"XOF\",\"USD\"],\"extra_metadata\":[\"beneficiary_name\"],\"minimum_payout\":25.0},{\"country_code\":\"SN\",\"country_name\":\"Senegal\",\"currencies\":[\"XOF\",\"USD\"],\"extra_metadata\":[\"beneficiary_name\"],\"minimum_payout\":40.0},{\"country_code\":\"ET\",\"country_name\":\"Ethiopia\",\"currencies\":[\"ETB\",\"USD\"],\"extra_metadata\":[\"beneficiary_name\"],\"minimum_payout\":40.0},{\"country_code\":\"MW\",\"country_name\":\"Malawi\",\"currencies\":[\"MWK\",\"USD\"],\"extra_metadata\":[\"beneficiary_name\"],\"minimum_payout\":40.0},{\"country_code\":\"CM\",\"country_name\":\"Cameroon\",\"currencies\":[\"XAF\",\"USD\"],\"extra_metadata\":[\"beneficiary_name\"],\"minimum_payout\":25.0},{\"country_code\":\"GA\",\"country_name\":\"Gabon\",\"currencies\":[\"XAF\",\"USD\"],\"extra_metadata\":[\"beneficiary_name\"],\"minimum_payout\":40.0},{\"country_code\":\"BJ\",\"country_name\":\"Benin\",\"currencies\":[\"XOF\",\"USD\"],\"extra_metadata\":[\"beneficiary_name\"],\"minimum_payout\":40.0},{\"country_code\":\"CG\",\"country_name\":\"Congo\",\"currencies\":[\"XAF\",\"USD\"],\"extra_metadata\":[\"beneficiary_name\"],\"minimum_payout\":40.0},{\"country_code\":\"TD\",\"country_name\":\"Chad\",\"currencies\":[\"XAF\",\"USD\"],\"extra_metadata\":[\"beneficiary_name\"],\"minimum_payout\":40.0},{\"country_code\":\"ZM\",\"country_name\":\"Zambia\",\"currencies\":[\"ZMW\",\"USD\"],\"extra_metadata\":[\"beneficiary_name\"],\"minimum_payout\":40.0},{\"country_code\":\"SL\",\"country_name\":\"Sierra Leone\",\"currencies\":[\"SLL\",\"USD\"],\"extra_metadata\":[\"beneficiary_name\"],\"minimum_payout\":40.0}]"
            } else it
        }.let {
            // Gson maps each JSON object to a BankCountry through its @SerializedName keys, for
            // example country_code to countryCode.
            Gson().fromJson(
                it,
                PromptListTypeToken().type
            )
        }

    /**
     * Relies on bankCountries being declared above, since object properties initialize in order;
     * names keep the list's order, so index i matches bankCountries[i].
     */
    val bankCountryNames = bankCountries.map { it.countryName }.toCollection(ArrayList<String?>())

    /**
     * Fixed user-facing text, independent of the parsed list.
     */
    val invalidAccountMessage = "Incorrect bank account number!"
}
