package com.renlaro.app.core.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * Defaults apply when a field is absent: code 200, success false, message empty, no error code.
 */
open class BaseResponse(
        @SerializedName("status") val code: Int = 200,
        @SerializedName("success") val success: Boolean = false,
        @SerializedName("message") val message: String = "",
        @SerializedName("error_code") val errorCode: String? = null) {
    /**
     * Checks only the status code, in the 200..299 range; the success flag is ignored.
     */
    fun isSuccessful() = code in 200..299
}
