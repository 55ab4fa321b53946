package com.renlaro.app.core.data.model.response

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is non-null; snake_case keys map through b_2 annotations.
 */
data class BankBranchInfo(val id: Int, @b_2("branch_code") val branchCode: String, @b_2("branch_name") val branchName: String, @b_2("swift_code") val swiftCode: String, val bic: String, @b_2("bank_id") val bankId: Int)
