package com.renlaro.app.ui.activity

import com.renlaro.app.core.data.model.response.BaseResponse

/** The server's error code for a wrong old password. */
const val INVALID_OLD_PASSWORD = "INVALID_OLD_PASSWORD"

/** The server's error code for an old password that cannot be a password at all. */
const val INVALID_OLD_PASSWORD_FORMAT = "INVALID_OLD_PASSWORD_FORMAT"

/** The server's error code for a new password that breaks the password rules. */
const val INVALID_NEW_PASSWORD_FORMAT = "INVALID_NEW_PASSWORD_FORMAT"

/**
 * The outcome of an account request as the change-password screen reads it: [Success] carries
 * status 1 for a request the server reports as done (its `success` flag), [Failure] the server's
 * error code.
 */
sealed class ApiResponse {
    class Success(val statusCode: Int, val data: BaseResponse?) : ApiResponse() {
        /**
         * A true success flag gives status 1, false gives 0; the response is kept either way.
         */
        constructor(response: BaseResponse) : this(if (response.success) 1 else 0, response)
    }

    /**
     * statusCode holds the server's error code text, such as INVALID_OLD_PASSWORD, not an HTTP
     * status; it may be null.
     */
    class Failure(val statusCode: String?) : ApiResponse()

    /** A refusal without an error code; [error] holds the text to show. */
    class ApiError(val error: Error) : ApiResponse() {
        class Error(val errorMessage: String?)
    }

    /**
     * Singletons: these outcomes carry no data.
     */
    object NetworkError : ApiResponse()

    object Unauthorized : ApiResponse()
}
