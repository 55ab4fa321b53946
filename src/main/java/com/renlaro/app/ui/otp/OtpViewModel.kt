package com.renlaro.app.ui.otp

import androidx.lifecycle.viewModelScope
import com.renlaro.app.core.data.model.request.VerifyEmailOtpRequest
import com.renlaro.app.core.data.model.request.VerifyPhoneAccountOtpRequest
import com.renlaro.app.core.data.model.response.PaymentAccount
import app.wrapper.RemoteConfigManager
import app.payment3.PaymentHistoryMapper
import app.payment3.PaymentStatusMapper
import kotlinx.coroutines.launch
import app.localization.MutableLiveEvent
import app.account.CertificateRepository
import app.account.ProfileApi
import app.account.ResetPasswordArgs
import app.notification.SuprSendUseCaseManager
import app.viewmodel.coroutines.BaseViewModel
import app.payment2.Result
import app.payment2.Success
import app.otp.ProfileOptionsItems
import app.otp.resendMobileMoneyOtpCoroutine
import app.otp.resetEmailPasswordCoroutine
import app.otp.resetPhonePasswordCoroutine
import app.otp.verifyEmailOtpCoroutine
import app.otp.verifyMobileMoneyAccountCoroutine
import app.otp.verifyPhoneOtpCoroutine

/**
 * ViewModel for verifying OTPs sent to a phone number, an email address or a payment account,
 * and for requesting new ones.
 */
class OtpViewModel(
    private val remoteConfigManager: RemoteConfigManager,
    private val paymentStatusMapper: PaymentStatusMapper,
    private val paymentHistoryMapper: PaymentHistoryMapper,
    internal val passwordArgs: ResetPasswordArgs,
    internal val profileApi: ProfileApi,
    internal val accountProfileApi: ProfileApi,
    internal val certificateRepository: CertificateRepository,
    private val suprsendUseCaseManager: SuprSendUseCaseManager,
):BaseViewModel() {
    /**
     * Message events.
     */
    private val mutableMessage = MutableLiveEvent<Any>()
    val message: MutableLiveEvent<Any> = mutableMessage

    /**
     * Error events.
     */
    internal val mutableError = MutableLiveEvent<Any>()
    val error: MutableLiveEvent<Any> = mutableError

    /**
     * Navigation events.
     */
    private val mutableNavigation = MutableLiveEvent<Any>()
    val navigation: MutableLiveEvent<Any> = mutableNavigation

    /**
     * Success events of an OTP verification.
     */
    internal val mutableSuccess = MutableLiveEvent<Any>()
    val success: MutableLiveEvent<Any> = mutableSuccess

    /**
     * Events of a resent OTP.
     */
    internal val mutableResendState = MutableLiveEvent<Any>()
    val resendState: MutableLiveEvent<Any> = mutableResendState

    /**
     * Results of a payment account verification.
     */
    internal val mutableResult = MutableLiveEvent<Any>()
    val result: MutableLiveEvent<Any> = mutableResult

    /**
     * Where a verified sign-up's items come from and go to (app/otp/SyncItemsCoroutine): the
     * profile forms' option lists.
     */
    internal val itemRepository = ProfileOptionsItems(profileApi)
    internal val itemStore = itemRepository

    /**
     * A password reset code was sent to the email address (forgot password).
     */
    val emailResetState = MutableLiveEvent<Unit>()

    /**
     * A password reset code was sent to the phone number (forgot password).
     */
    val verificationState = MutableLiveEvent<Unit>()

    /**
     * Verifies the OTP sent for a payment account.
     */
    fun verifyMobileAccount(paymentAccount: PaymentAccount, otp: String) {
        viewModelScope.launch {
            // result gets true when the account is verified, false when the code is refused.
            verifyMobileMoneyAccountCoroutine(paymentAccount, otp)
        }
    }

    /**
     * Verifies the OTP sent to a phone number.
     */
    fun verifyPhoneOtp(phone: String, countryCode: String, otp: String) {
        val request = VerifyPhoneAccountOtpRequest(phone, countryCode, otp)
        viewModelScope.launch {
            // Only a verified code reaches observers of success (with the UserResponse), which
            // then finish the screen; a refused one goes to error.
            verifyPhoneOtpCoroutine(request)
        }
    }

    /**
     * Verifies the OTP sent to an email address.
     */
    fun verifyEmailOtp(email: String, otp: String, isSignup: Boolean) {
        val request = VerifyEmailOtpRequest(email, otp, isSignup)
        viewModelScope.launch {
            // Uses the separate accountProfileApi instance rather than profileApi for email
            // verification.
            verifyEmailOtpCoroutine(request)
        }
    }

    /**
     * Requests a new OTP for a payment account.
     */
    fun resendMobileMoneyOtp(paymentAccount: PaymentAccount) {
        viewModelScope.launch {
            // Resend events carry Unit; the activity only restarts the countdown.
            resendMobileMoneyOtpCoroutine(paymentAccount)
        }
    }

    /**
     * Requests a new OTP for an email address.
     */
    fun resetEmailPassword(email: String) {
        viewModelScope.launch {
            // The method is named for a password reset, but it requests a new email OTP.
            postResend(accountProfileApi.service.resendEmailOtp(email))
        }
    }

    /**
     * Requests a new OTP for a phone number.
     *
     * @param phone The phone number to send the OTP to.
     * @param countryCode The country code of the phone number.
     */
    fun resetPhonePassword(phone: String, countryCode: String) {
        viewModelScope.launch {
            // The method is named for a password reset, but it requests a new phone OTP.
            postResend(profileApi.service.resendPhoneOtp(phone, countryCode))
        }
    }

    /**
     * Forgot password: sends a reset code to the phone number.
     */
    fun phoneNumberOtp(phone: String, countryCode: String) {
        viewModelScope.launch { resetPhonePasswordCoroutine(phone, countryCode) }
    }

    /**
     * Forgot password: sends a reset code to the email address.
     */
    fun forgotEmailPassword(email: String) {
        viewModelScope.launch { resetEmailPasswordCoroutine(email) }
    }

    /** A sent code restarts the countdown; a refused resend shows the server's message. */
    private fun postResend(result: Result<*>) {
        when (result) {
            is Success -> mutableResendState.value = Unit
            is Result.Failure -> mutableError.value = result.message
        }
    }
}
