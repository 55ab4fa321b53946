/*
 * Carries a list of BankInfo entries under data, alongside the status fields inherited from
 * BaseResponse.
 */
package com.renlaro.app.core.data.model.response

data class CountryBanksResponse(val data: List<BankInfo>): BaseResponse()
