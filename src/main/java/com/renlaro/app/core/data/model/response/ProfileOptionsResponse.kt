/*
 * Carries the profile option lists found under the response's data key.
 */
package com.renlaro.app.core.data.model.response

import com.google.gson.annotations.SerializedName

data class ProfileOptionsResponse(@SerializedName("data") val options: ProfileOptions) : BaseResponse()
