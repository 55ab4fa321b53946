package com.renlaro.app.core.data.model.response

import com.google.gson.annotations.SerializedName as b_2

/**
 * The option lists sit under the "data" key, and the other fields come from BaseResponse.
 */
data class ProfileOptionsResponse(@b_2("data") val options: ProfileOptions) : BaseResponse()
