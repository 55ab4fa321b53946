package com.renlaro.app.ui.activity

/** What a forgot-password request came back with, for the screen to show. */
sealed class OtpResult {
    /**
     * A singleton with no data, standing for a request in progress.
     */
    object Loading : OtpResult()

    /** The server answered: [Data.success] says whether it took the request, [Data.response] its message. */
    class Success(val data: Data) : OtpResult()

    /** The server refused the request with [message]. */
    class Error(val message: String) : OtpResult()

    /** The server could not be reached. */
    class NetworkError(val message: String) : OtpResult()

    /**
     * response may be null even when success is true.
     */
    class Data(val success: Boolean, val response: String?)
}
