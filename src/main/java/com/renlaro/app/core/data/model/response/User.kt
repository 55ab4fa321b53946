package com.renlaro.app.core.data.model.response

import n7.b_2
import s7.c_2
import u.SyntheticOutline

data class User(
    @b_2("religion_id") var religionId: String? = "",
    @b_2("educational_level_id") var educationalLevelId: String? = "",
    @b_2("country_code") val countryCode: String? = "",
    @b_2("payment_accounts") val paymentAccounts: List<PaymentAccount>? = emptyList(),
    @b_2("do_exercise") var doExercise: String? = "",
    var dob: String? = "",
    var email: String? = "",
    @b_2("field_of_study") var fieldOfStudy: String? = "",
    @b_2("first_name") var firstName: String? = "",
    var gender: String? = "",
    @b_2("graduate_year") var graduateYear: String? = "",
    @b_2("have_children") var haveChildren: String? = "",
    var height: String? = "",
    @b_2("height_measurement") var heightMeasurement: String? = "",
    @b_2("weight_measurement") var weightMeasurement: String? = "",
    val id: Int = 0,
    @b_2("is_alcoholic") var isAlcoholic: String? = "",
    @b_2("is_notification") var isNotification: String? = "",
    @b_2("is_political") var isPolitical: String? = "",
    @b_2("is_smoking") var isSmoking: String? = "",
    @b_2("last_name") var lastName: String? = "",
    @b_2("marital_status") var maritalStatus: String? = "",
    @b_2("mobile_number")val mobileNumber: String?,
    @b_2("monthly_income") var monthlyIncome: String? = "",
    @b_2("occupational_status") var occupationalStatus: String? = "",
    val otp: String? = "",
    @b_2("email_verified") val emailVerified: Boolean = false,
    @b_2("is_otp_verified") val isOtpVerified: Boolean = false,
    @b_2("profile_image") var profileImage: String? = "",
    val status: String? = "",
    @b_2("user_ethnicity") val userEthnicity: ArrayList<UserEthnicity> = ArrayList(),
    @b_2("user_hobby") val hobbies: ArrayList<UserHobby> = ArrayList(),
    var weight: String? = "",
    @b_2("work_at") var workAt: String? = "",
    @b_2("other_detail") var otherDetail: String? = "",
    var hobby: ArrayList<String> = ArrayList(),
    var ethnicity: ArrayList<String> = ArrayList(),
    @b_2("access_token") val accessToken: String = "",
    @b_2("device_token")val deviceToken: String? = null,
    @b_2("new_device_token") val newDeviceToken: FirebaseToken?,
    @b_2("display_currency") var displayCurrency: String? = null,
    @b_2("retailer_roles") val retailerRoles: List<String>? = emptyList(),
    val eventFlags: List<String>? = emptyList(),
    @b_2("approved_responses_count") val approvedResponsesCount: Int = 0,
    @b_2("created_at") val createdAt: String?,
) {
    companion object {
        const val ROLE_SHOP_KEEPER = "shop_keeper"
        const val ROLE_STORE_OWNER = "store_owner"
        private const val SUSPENDED = "suspended"
    }

    fun getPhoneNumberContact(): String {
        val countryCode = getCountryCodeNumber()
        // Parsing to Long drops leading zeros and any separators make it null, so "0712 345" gives
        // an empty result.
        val mobileNumber = this.mobileNumber?.toLongOrNull()
        // Returns "" unless both the country code and the mobile number parse as numbers.
        return if (countryCode != null && mobileNumber != null) {
            // Formats the number with the phone library's metadata for the first region of the calling code
            val phoneUtil = s7.b_2.c()
            val builder = StringBuilder(20)
            builder.setLength(0)
            var number = "" + mobileNumber
            val regionsByCode = phoneUtil.b
            if (regionsByCode.containsKey(countryCode)) {
                val regions = regionsByCode[countryCode] as List<*>?
                val metadata = phoneUtil.e(countryCode, if (regions == null) "ZZ" else regions[0] as String)
                // The first format list is used whenever it has entries; otherwise the second list
                // is the fallback.
                val formats = if (metadata.D0.size != 0) metadata.D0 else metadata.C0
                val regexCache = phoneUtil.e
                var matched: c_2? = null
                for (entry in formats) {
                    val candidate = entry as c_2
                    val leadingDigits = candidate.c
                    // A format with leading-digit patterns is skipped unless the number's start
                    // matches the last pattern; a format with no patterns is tried directly.
                    if (leadingDigits.size != 0 &&
                        !regexCache.u(leadingDigits[leadingDigits.size - 1] as String).matcher(number).lookingAt()
                    ) {
                        continue
                    }
                    // The first format whose pattern matches the whole number wins; later formats
                    // are never tried.
                    if (regexCache.u(candidate.a).matcher(number).matches()) {
                        matched = candidate
                        break
                    }
                }
                // With no matching format the digits are kept as they are.
                if (matched != null) {
                    number = regexCache.u(matched.a).matcher(number).replaceAll(matched.b)
                }
                builder.append(number)
                // The constant 2 selects no branch here, so no calling-code prefix is added and
                // only the national part is returned.
                when (SyntheticOutline.enumOrdinal(2)) {
                    0 -> builder.insert(0, countryCode).insert(0, '+')
                    1 -> builder.insert(0, " ").insert(0, countryCode).insert(0, '+')
                    3 -> builder.insert(0, "-").insert(0, countryCode).insert(0, '+').insert(0, "tel:")
                }
            } else {
                // A calling code the library does not know returns the bare digits without
                // formatting.
                builder.append(number)
            }
            builder.toString()
        } else ""
    }

    fun getCountryCodeNumber(): Int? {
        // Only "+" is removed, so "+254" gives 254, while "254 " or an empty code gives null.
        return (countryCode ?: "").replace(
            "+",
            "",
            false
        ).toIntOrNull()
    }

    // Only the first ethnicity entry counts; an empty list gives null.
    fun getEthnicityId() = userEthnicity.firstOrNull()?.ethnicityId

    fun getHobbyIds() = hobbies.map { it.hobbyId }

    fun getFullName(): String {
        val data = ArrayList<String>()
        // Null or empty names are left out, so a user with only a last name gets no leading space;
        // each part has only its first letter title-cased.
        firstName.takeUnless { it.isNullOrEmpty() }?.replaceFirstChar { it.titlecaseChar() }?.let(data::add)
        lastName.takeUnless { it.isNullOrEmpty() }?.replaceFirstChar { it.titlecaseChar() }?.let(data::add)
        return data.joinToString(" ")
    }

    // A null account list is treated as having no verified account.
    fun hasActivePaymentAccount(): Boolean = paymentAccounts?.any { it.isVerified } ?: false

    fun isShopKeeper(): Boolean = retailerRoles?.contains(ROLE_SHOP_KEEPER) ?: false

    fun isStoreOwner(): Boolean = retailerRoles?.contains(ROLE_STORE_OWNER) ?: false

    // The match is exact and case-sensitive; a null status is never suspended.
    fun isSuspended(): Boolean = SUSPENDED.equals(status)
}
