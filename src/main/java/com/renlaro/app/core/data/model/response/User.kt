/*
 * Models a user profile read from JSON, with each SerializedName key naming the field it fills,
 * and adds helpers that turn raw values into display text and yes-or-no checks. The phone helper
 * chains getCountryCodeNumber into the phone-number library, so both the country code and the
 * mobile number must parse as numbers or the result is empty. The name, ethnicity and hobby
 * helpers only read fields and lists. The role and status checks compare against the constants in
 * the companion object.
 */
package com.renlaro.app.core.data.model.response

import com.google.gson.annotations.SerializedName
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber

/**
 * Most fields default to an empty string, null or an empty list, but mobileNumber, newDeviceToken
 * and createdAt have no default, so Kotlin callers must pass them when constructing.
 */
data class User(
    @SerializedName("religion_id") var religionId: String? = "",
    @SerializedName("educational_level_id") var educationalLevelId: String? = "",
    @SerializedName("country_code") val countryCode: String? = "",
    @SerializedName("payment_accounts") val paymentAccounts: List<PaymentAccount>? = emptyList(),
    @SerializedName("do_exercise") var doExercise: String? = "",
    var dob: String? = "",
    var email: String? = "",
    @SerializedName("field_of_study") var fieldOfStudy: String? = "",
    @SerializedName("first_name") var firstName: String? = "",
    var gender: String? = "",
    @SerializedName("graduate_year") var graduateYear: String? = "",
    @SerializedName("have_children") var haveChildren: String? = "",
    var height: String? = "",
    @SerializedName("height_measurement") var heightMeasurement: String? = "",
    @SerializedName("weight_measurement") var weightMeasurement: String? = "",
    val id: Int = 0,
    @SerializedName("is_alcoholic") var isAlcoholic: String? = "",
    @SerializedName("is_notification") var isNotification: String? = "",
    @SerializedName("is_political") var isPolitical: String? = "",
    @SerializedName("is_smoking") var isSmoking: String? = "",
    @SerializedName("last_name") var lastName: String? = "",
    @SerializedName("marital_status") var maritalStatus: String? = "",
    @SerializedName("mobile_number")val mobileNumber: String?,
    @SerializedName("monthly_income") var monthlyIncome: String? = "",
    @SerializedName("occupational_status") var occupationalStatus: String? = "",
    val otp: String? = "",
    @SerializedName("email_verified") val emailVerified: Boolean = false,
    @SerializedName("is_otp_verified") val isOtpVerified: Boolean = false,
    @SerializedName("profile_image") var profileImage: String? = "",
    val status: String? = "",
    @SerializedName("user_ethnicity") val userEthnicity: ArrayList<UserEthnicity> = ArrayList(),
    @SerializedName("user_hobby") val hobbies: ArrayList<UserHobby> = ArrayList(),
    var weight: String? = "",
    @SerializedName("work_at") var workAt: String? = "",
    @SerializedName("other_detail") var otherDetail: String? = "",
    var hobby: ArrayList<String> = ArrayList(),
    var ethnicity: ArrayList<String> = ArrayList(),
    @SerializedName("access_token") val accessToken: String = "",
    @SerializedName("device_token")val deviceToken: String? = null,
    @SerializedName("new_device_token") val newDeviceToken: FirebaseToken?,
    @SerializedName("display_currency") var displayCurrency: String? = null,
    @SerializedName("retailer_roles") val retailerRoles: List<String>? = emptyList(),
    val eventFlags: List<String>? = emptyList(),
    @SerializedName("approved_responses_count") val approvedResponsesCount: Int = 0,
    @SerializedName("created_at") val createdAt: String?,
) {
    companion object {
        const val ROLE_SHOP_KEEPER = "shop_keeper"
        const val ROLE_STORE_OWNER = "store_owner"
        private const val SUSPENDED = "suspended"
    }

    // Returns an empty string when either part fails to parse, rather than a partial number.
    fun getPhoneNumberContact(): String {
        val countryCode = getCountryCodeNumber()
        // A number holding spaces, dashes or a plus sign fails toLongOrNull, so the whole result
        // becomes empty.
        val mobileNumber = this.mobileNumber?.toLongOrNull()
        return if (countryCode != null && mobileNumber != null) {
            // Formats the number with the phone library's metadata for the main region of the
            // calling code, in national form, so no calling-code prefix is added. A calling code
            // the library does not know returns the bare digits without formatting.
            val number = PhoneNumber().setCountryCode(countryCode).setNationalNumber(mobileNumber)
            PhoneNumberUtil.getInstance().format(number, PhoneNumberFormat.NATIONAL)
        } else ""
    }

    fun getCountryCodeNumber(): Int? {
        // Removes every plus sign before parsing, so "+91" gives 91, while null or an empty code
        // becomes "" and toIntOrNull turns it into null.
        return (countryCode ?: "").replace(
            "+",
            "",
            false
        ).toIntOrNull()
    }

    // Only the first ethnicity entry is used, and an empty list gives null.
    fun getEthnicityId() = userEthnicity.firstOrNull()?.ethnicityId

    // Keeps the list order and any duplicate ids.
    fun getHobbyIds() = hobbies.map { it.hobbyId }

    fun getFullName(): String {
        val data = ArrayList<String>()
        // Null or empty parts are skipped, so a lone name gets no stray space. For example, "anna"
        // with a null last name gives "Anna". Only the first letter is changed, so "mcKay" becomes
        // "McKay".
        firstName.takeUnless { it.isNullOrEmpty() }?.replaceFirstChar { it.titlecaseChar() }?.let(data::add)
        lastName.takeUnless { it.isNullOrEmpty() }?.replaceFirstChar { it.titlecaseChar() }?.let(data::add)
        return data.joinToString(" ")
    }

    // A null account list gives false, and an empty one also gives false through any.
    fun hasActivePaymentAccount(): Boolean = paymentAccounts?.any { it.isVerified } ?: false

    // Matches the role text exactly and case-sensitively, and null roles count as false.
    fun isShopKeeper(): Boolean = retailerRoles?.contains(ROLE_SHOP_KEEPER) ?: false

    fun isStoreOwner(): Boolean = retailerRoles?.contains(ROLE_STORE_OWNER) ?: false

    // Calling equals on the constant means a null status returns false instead of throwing. The
    // match is case-sensitive.
    fun isSuspended(): Boolean = SUSPENDED.equals(status)
}
