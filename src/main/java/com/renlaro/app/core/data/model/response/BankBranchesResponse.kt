/*
 * Carries a list of BankBranchInfo entries under data, alongside the status fields inherited from
 * BaseResponse.
 */
package com.renlaro.app.core.data.model.response

class BankBranchesResponse(val data: List<BankBranchInfo>): BaseResponse()
