/*
 * Response wrapper whose JSON data field Gson maps onto a Withdraw.
 */
package com.renlaro.app.core.data.model.response

import com.google.gson.annotations.SerializedName

data class WithdrawResponse(
	@SerializedName("data")
	val data: Withdraw
) : BaseResponse()
