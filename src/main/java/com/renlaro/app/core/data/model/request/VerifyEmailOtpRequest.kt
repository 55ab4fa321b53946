/*
 * Email OTP verification sent as string parameters via toQueryMap.
 */
package com.renlaro.app.core.data.model.request

data class VerifyEmailOtpRequest(
    val email: String,
    val otp: String,
    val isSignUp: Boolean
) {
    fun toQueryMap(): Map<String, String> {
        // true yields action=signUp, false yields forgotPassword; isSignUp is not sent.
        val action = if (isSignUp) "signUp" else "forgotPassword"
        return mapOf("email" to email, "otp" to otp, "action" to action)
    }
}
