/*
 * Builds, once on first use, the list of countries that support mobile money payouts, in the same
 * way as the bank list: a CrashLogger string under its key, Crashlytics reporting and null on
 * error, the embedded JSON when the result is null or empty, then Gson parsing. Two parallel lists
 * and a membership check are then derived from that one parsed list.
 */
package app.payout

import com.google.gson.Gson
import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.CrashLogger

object MobileMoneyCountries {
    // Stored value for the key, falling back to the bundled list when missing or empty
    val mobileMoneyCountries: List<MobileMoney> = (
        try {
            // A throwing lookup is recorded and replaced by null, so the fallback is used instead
            // of initialization failing.
            CrashLogger
                .instance()
                .getString("mobile_payment_supported_countries")
        } catch (e: Exception) {
            FirebaseCrashlytics
                .getInstance()
                .recordException(
                    e
                )
            null
        }
        ).let {
            if (it.isNullOrEmpty()) {
                "[{\"country_code\":\"RW\",\"country_name\":\"Rwanda\",\"currency\":\"RWF\",\"minimum_payout\":5.0,\"mobile_money_operators\":[{\"code\":\"MPS\",\"name\":\"MPS\"}],\"phone_code\":250},{\"country_code\":\"TZ\",\"country_name\":\"Tanzania\",\"currency\":\"TZS\",\"minimum_payout\":5.0,\"mobile_money_operators\":[{\"code\":\"MPS\",\"name\":\"MPS\"}],\"phone_code\":255},{\"country_code\":\"UG\",\"country_name\":\"Uganda\",\"currency\":\"UGX\",\"minimum_payout\":3.0,\"mobile_money_operators\":[{\"code\":\"MPS\",\"name\":\"MPS\"}],\"phone_code\":256},{\"country_code\":\"KE\",\"country_name\":\"Kenya\",\"currency\":\"KES\",\"minimum_payout\":8.0,\"mobile_money_operators\":[{\"code\":\"MPS\",\"name\":\"M-Pesa\"},{\"code\":\"MPX\",\"name\":\"Airtel Kenya\"}],\"phone_code\":254},{\"country_code\":\"GH\",\"country_name\":\"Ghana\",\"currency\":\"GHS\",\"minimum_payout\":10.0,\"mobile_money_operators\":[{\"code\":\"MTN\",\"name\":\"MTN\"},{\"code\":\"TIGO\",\"name\":\"Tigo\"},{\"code\":\"VODAFONE\",\"name\":\"Vodafone\"},{\"code\":\"AIRTEL\",\"name\":\"Airtel\"}],\"phone_code\":233},{\"country_code\":\"CM\",\"country_name\":\"Cameroon\",\"currency\":\"XAF\",\"minimum_payout\":1.0,\"mobile_money_operators\":[{\"code\":\"FMM\",\"name\":\"FMM\"}],\"phone_code\":237},{\"country_code\":\"ZM\",\"country_name\":\"Zambia\",\"currency\":\"ZMW\",\"minimum_payout\":40.0,\"mobile_money_operators\":[{\"code\":\"MPS\",\"name\":\"MPS\"}],\"phone_code\":260},{\"country_code\":\"CI\",\"country_name\":\"Cote d\\u0027Ivoire\",\"currency\":\"XOF\",\"minimum_payout\":1.0,\"mobile_money_operators\":[{\"code\":\"FMM\",\"name\":\"FMM\"}],\"phone_code\":225},{\"country_code\":\"SN\",\"country_name\":\"Senegal\",\"currency\":\"XOF\",\"minimum_payout\":10.0,\"mobile_money_operators\":[{\"code\":\"ORANGEMONEY\",\"name\":\"Orange Money\"},{\"code\":\"EMONEY\",\"name\":\"E-Money\"},{\"code\":\"FREEMONEY\",\"name\":\"Free Money\"}],\"phone_code\":221},{\"country_code\":\"ET\",\"country_name\":\"Ethiopia\",\"currency\":\"ETB\",\"minimum_payout\":40.0,\"mobile_money_operators\":[{\"code\":\"AMOLEMONEY\",\"name\":\"Amole Money\"}],\"phone_code\":251},{\"country_code\":\"MW\",\"country_name\":\"Malawi\",\"currency\":\"MWK\",\"minimum_payout\":40.0,\"mobile_money_operators\":[{\"code\":\"AIRTELMW\",\"name\":\"Airtel Money Wallet\"}],\"phone_code\":265}]"
            } else it
        }.let {
            // SkillListTypeToken supplies the target type Gson builds here, which the property
            // declares as List<MobileMoney>.
            Gson().fromJson(
                it,
                SkillListTypeToken().type
            )
        }

    /**
     * Despite its name, this collects countryCode values, for example KE and GH from the bundled
     * list, not country names.
     */
    val mobileMoneyCountryNames = mobileMoneyCountries.map { it.countryCode }
        .toCollection(ArrayList())

    /**
     * Built from the same list in the same order, so index i here and in the codes list refer to
     * the same country, e.g. KE with 254 in the bundled list.
     */
    val phoneCodes = mobileMoneyCountries.map { it.phoneCode }
        .toCollection(ArrayList())

    fun isMobileMoneyCountry(countryCode: String): Boolean {
        // Exact, case-sensitive match: with the bundled list, KE returns true, while ke or NG
        // return false.
        return mobileMoneyCountries.any { it.countryCode == countryCode }
    }
}
