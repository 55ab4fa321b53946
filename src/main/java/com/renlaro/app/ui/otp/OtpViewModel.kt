package com.renlaro.app.ui.otp

import androidx.lifecycle.viewModelScope
import com.renlaro.app.core.data.model.request.VerifyEmailOtpRequest
import com.renlaro.app.core.data.model.request.VerifyPhoneAccountOtpRequest
import com.renlaro.app.core.data.model.response.PaymentAccount
import app.wrapper.RemoteConfigManager
import domain.AppComponent
import domain.ChatPreamble
import kotlinx.coroutines.launch
import app.localization.MutableLiveEvent
import repository.CertificateRepository
import repository.ProfileApi
import repository.ResetPasswordArgs
import usecase.SuprSendUseCaseManager
import app.viewmodel.coroutines.BaseViewModel

/**
 * ViewModel for verifying OTPs sent to a phone number, an email address or a payment account,
 * and for requesting new ones.
 */
class OtpViewModel(
    private val remoteConfigManager: RemoteConfigManager,
    private val chatPreamble: ChatPreamble,
    private val appComponent: AppComponent,
    private val passwordArgs: ResetPasswordArgs,
    private val profileApi: ProfileApi,
    private val accountProfileApi: ProfileApi,
    private val certificateRepository: CertificateRepository,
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
    private val mutableError = MutableLiveEvent<Any>()
    val error: MutableLiveEvent<Any> = mutableError

    /**
     * Navigation events.
     */
    private val mutableNavigation = MutableLiveEvent<Any>()
    val navigation: MutableLiveEvent<Any> = mutableNavigation

    /**
     * Success events of an OTP verification.
     */
    private val mutableSuccess = MutableLiveEvent<Any>()
    val success: MutableLiveEvent<Any> = mutableSuccess

    /**
     * Events of a resent OTP.
     */
    private val mutableResendState = MutableLiveEvent<Any>()
    val resendState: MutableLiveEvent<Any> = mutableResendState

    /**
     * Results of a payment account verification.
     */
    private val mutableResult = MutableLiveEvent<Any>()
    val result: MutableLiveEvent<Any> = mutableResult

    /**
     * Verifies the OTP sent for a payment account.
     */
    fun verifyMobileAccount(paymentAccount: PaymentAccount, otp: String) {
        viewModelScope.launch {
            // The raw repository result is posted, and the activity treats any emitted value as
            // success.
            mutableResult.postValue(certificateRepository.verifyMobileAccount(paymentAccount, otp))
        }
    }

    /**
     * Verifies the OTP sent to a phone number.
     */
    fun verifyPhoneOtp(phone: String, countryCode: String, otp: String) {
        val request = VerifyPhoneAccountOtpRequest(phone, countryCode, otp)
        viewModelScope.launch {
            // Any returned value, including a failed response, reaches observers of success, which
            // then finish the screen.
            mutableSuccess.postValue(profileApi.verifyPhoneOtp(request))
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
            mutableSuccess.postValue(accountProfileApi.verifyEmailOtp(request))
        }
    }

    /**
     * Requests a new OTP for a payment account.
     */
    fun resendMobileMoneyOtp(paymentAccount: PaymentAccount) {
        viewModelScope.launch {
            // Resend events carry the repository result, but the activity ignores the value and
            // only restarts the countdown.
            mutableResendState.postValue(certificateRepository.resendMobileMoneyOtp(paymentAccount))
        }
    }

    /**
     * Requests a new OTP for an email address.
     */
    fun resetEmailPassword(email: String) {
        viewModelScope.launch {
            // The method is named for a password reset, but it requests a new email OTP.
            mutableResendState.postValue(accountProfileApi.resendEmailOtp(email))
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
            mutableResendState.postValue(profileApi.resendPhoneOtp(phone, countryCode))
        }
    }
}
