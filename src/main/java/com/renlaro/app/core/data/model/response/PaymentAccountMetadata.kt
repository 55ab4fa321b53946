package com.renlaro.app.core.data.model.response

/**
 * Account details sent with a PaymentAccountRequest. The property names are the JSON keys, so they
 * keep their snake case; bank and mobile-money forms each fill only the fields they have.
 */
data class PaymentAccountMetadata(
    val account_number: String? = null,
    val bank_name: String? = null,
    val bank_code: String? = null,
    val bank_currency: String? = null,
    val account_country_code: String? = null,
    val beneficiary_name: String? = null,
    val destination_branch_code: String? = null,
    val zar_first_name: String? = null,
    val zar_last_name: String? = null,
    val zar_email: String? = null,
    val zar_mobile: String? = null,
    val zar_address: String? = null
)
