package com.renlaro.app.core.data.model.response

import com.google.gson.annotations.SerializedName as b_2
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber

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
            // Formats the number with the phone library's metadata for the main region of the
            // calling code, in national form, so no calling-code prefix is added. A calling code
            // the library does not know returns the bare digits without formatting.
            val number = PhoneNumber().setCountryCode(countryCode).setNationalNumber(mobileNumber)
            PhoneNumberUtil.getInstance().format(number, PhoneNumberFormat.NATIONAL)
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
