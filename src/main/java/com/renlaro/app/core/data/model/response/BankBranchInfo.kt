package com.renlaro.app.core.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * Every field is non-null; snake_case keys map through SerializedName annotations.
 */
data class BankBranchInfo(val id: Int, @SerializedName("branch_code") val branchCode: String, @SerializedName("branch_name") val branchName: String, @SerializedName("swift_code") val swiftCode: String, val bic: String, @SerializedName("bank_id") val bankId: Int)
