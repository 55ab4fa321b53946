package com.renlaro.app.core.data.model.response

import com.google.gson.annotations.SerializedName as b_2

/**
 * Defaults apply when a field is absent: code 200, success false, message empty, no error code.
 */
open class BaseResponse(
        @b_2("status") val code: Int = 200,
        @b_2("success") val success: Boolean = false,
        @b_2("message") val message: String = "",
        @b_2("error_code") val errorCode: String? = null) {
    /**
     * Checks only the status code, in the 200..299 range; the success flag is ignored.
     */
    fun isSuccessful() = code in 200..299
}
