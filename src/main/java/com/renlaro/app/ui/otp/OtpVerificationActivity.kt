package com.renlaro.app.ui.otp

import app.ui.BaseActivity
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.otp.OtpResultHandler
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.renlaro.app.R
import com.renlaro.app.core.data.model.response.PaymentAccount
import com.renlaro.app.databinding.ActivityOtpverificationBinding
import com.renlaro.app.viewmodel.AuthViewModel
import compat.getParcelableCompat
import contract.SmsRetrieverContract
import dagger.hilt.android.AndroidEntryPoint
import extensions.getStringOrDefault
import extensions.inputText
import navigation.NavigationHelper
import otp.ResendCountdownTimer
import sms.SmsBroadcastReceiver
import sms.SmsListener
import viewbinding.ViewBindingProperty

/**
 * Activity that verifies an OTP sent to a phone number, an email address or a payment account,
 * and lets the user request a new one.
 */
@AndroidEntryPoint
class OtpVerificationActivity : BaseActivity(), View.OnClickListener {
    /**
     * Binding object for the OTP verification screen.
     */
    val binding by ViewBindingProperty(ActivityOtpverificationBinding::class.java, this)

    /**
     * ViewModel for handling authentication-related data and operations.
     */
    val authViewModel: AuthViewModel by viewModels()
    /**
     * ViewModel for handling OTP-related data operations.
     */
    val otpViewModel: OtpViewModel by viewModels()
    /**
     * Phone number or email address the OTP was sent to.
     * Empty string as initial value
     */
    var phone = ""
    /**
     * Country code for the phone number.
     * Default is set to an empty string.
     */
    var countryCode = ""
    /**
     * Flag indicating whether the verification is for mobile OTP.
     * True if the verification is for mobile OTP, false otherwise.
     */
    var isMobileVerification = true
    /**
     * Whether the verification is part of a sign-up.
     */
    var isSignup = false

    /**
     * Payment account whose OTP is verified, or null when the OTP belongs to a phone number or an email address.
     */
    private var paymentAccount: PaymentAccount? = null

    /**
     * Receiver for SMS retriever broadcasts.
     */
    private lateinit var smsBroadcastReceiver: SmsBroadcastReceiver
    /**
     * Launcher for handling the result of the SMS user consent.
     */
    private lateinit var smsResultLauncher: ActivityResultLauncher<Intent>
    /**
     * Timer that counts down the time before the user can request a new OTP.
     */
    private var resendTimer: ResendCountdownTimer? = null

    /**
     * Initializes the activity.
     * This method is called when the activity is first created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.clickListener = this

        NavigationHelper.setStatusBarColor(this, R.color.body_bg, false)

        // Start SMS User Consent API
        val client = SmsRetriever.getClient(this)
        // A null sender means consent is requested for a message from any number.
        client.startSmsUserConsent(null)
        smsResultLauncher = registerForActivityResult(SmsRetrieverContract()) { message ->
            if (message != null) {
                // Extract OTP from the message using a regex pattern
                val otpPattern = Regex("\\d{6}")
                // Takes the first run of exactly six digits, so for "Code 123456, ref 9876543" the
                // result is "123456".
                val matchResult = otpPattern.find(message)
                val otp = matchResult?.value

                if (otp != null) {
                    // Populate the OTP in the input field
                    binding.otpView.setText(otp)
                } else {
                    Toast.makeText(this, "OTP not found in the message", Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(this, "Failed to retrieve SMS", Toast.LENGTH_SHORT).show()
            }
        }
        smsBroadcastReceiver = SmsBroadcastReceiver()
        smsBroadcastReceiver.listener = object : SmsListener {
            override fun onSmsReceived(intent: Intent?) {
                // A null intent is dropped, so the consent screen only opens when the receiver
                // hands one over.
                intent?.let { smsResultLauncher.launch(it) }
            }
            override fun onSmsTimeout() {
            }
        }

        // The receiver must be unregistered in onDestroy, because it holds a listener that
        // captures this activity.
        ContextCompat.registerReceiver(
            this,
            smsBroadcastReceiver,
            IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
            SmsRetriever.SEND_PERMISSION,
            null,
            ContextCompat.RECEIVER_EXPORTED
        )
        binding.tool.imgBack.setOnClickListener(this)
        binding.tool.tvHeading.text = getString(R.string.otp_verification)
        // A missing extra becomes the text "null" rather than an empty string, because toString is
        // called on the nullable value.
        phone = intent.getStringExtra("phone").toString()
        // The default is false, so without this extra the screen treats the target as an email
        // address.
        isMobileVerification = intent.getBooleanExtra("com.renlaro.app.extras.IS_MOBILE_OTP_VERIFICATION", false)
        countryCode = intent.getStringOrDefault("countryCode", "")
        // A non-null account takes priority over the phone and email paths in both verify and
        // resend.
        paymentAccount = intent.getParcelableCompat("com.renlaro.app.extras.PAYMENT_ACCOUNT", PaymentAccount::class.java)
        if (intent.getBooleanExtra("Signup", false)) {
            isSignup = true
            binding.headerTitle =  if (isMobileVerification) getString(R.string.mobile_signup_otp_verification) else getString(R.string.email_signup_otp_verification)
        } else {
            isSignup = false
            binding.headerTitle = if (isMobileVerification) getString(R.string.mobile_otp_verification) else getString(R.string.email_otp_verification)
        }
        // Underline the text
        binding.otpResendBtn.paintFlags = binding.otpResendBtn.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        otpViewModel.loading.observe(this) { isLoading ->
            binding.btnVerify.isEnabled = isLoading != true
        }
        // Failures and errors clear the typed OTP so the user has to enter a new code.
        otpViewModel.statusEvent.observe(this) { (failure, _) ->
            binding.otpView.text = null
            showMessage(failure.toString())
        }
        otpViewModel.message.observe(this) { message ->
            showMessage(message.toString())
        }
        otpViewModel.error.observe(this) { error ->
            binding.otpView.text = null
            showMessage(error.toString())
        }
        // Each resend event restarts the countdown, which disables the resend button again.
        otpViewModel.resendState.observe(this, OtpResultHandler(this, 3))
        otpViewModel.success.observe(this, OtpResultHandler(this, 7))
        // Navigation finishes without setting a result, so the caller sees the default cancelled
        // result.
        otpViewModel.navigation.observe(this) {
            finish()
        }
        otpViewModel.result.observe(this, OtpResultHandler(this, 2))
        // The countdown starts at once because the OTP was already sent before this screen opened.
        startResendCountdown()
        onBackPressedDispatcher.addCallback(this) {
            finish()
        }
    }

    /**
     * Called when the activity is being destroyed.
     */
    override fun onDestroy() {
        // Unregistering before super.onDestroy stops SMS callbacks from reaching a destroyed
        // activity.
        unregisterReceiver(smsBroadcastReceiver)
        smsResultLauncher.unregister()
        resendTimer?.cancel()
        super.onDestroy()
    }

    fun startResendCountdown() {
        // A new timer replaces the previous one without cancelling it, so an earlier countdown can
        // keep running.
        resendTimer = ResendCountdownTimer(this)
        resendTimer?.start()
        binding.countDownGroup.isVisible = true
        setResendState(isEnabled = false)
    }

    private fun setResendState(isEnabled: Boolean) {
        with(binding.otpResendBtn) {
            this.isEnabled = isEnabled
            // Change text color
            setTextColor(getColor(if (isEnabled) R.color.body_bg else R.color.light_brown))
        }
        // Hide countdown text when resend is enabled
        binding.tvTimeRemaining.isVisible = !isEnabled
    }

    /**
     * Handles the OTP verification and resend functionality.
     *
     * If the user clicks the verify button, this function checks if the OTP field is empty.
     * If it is empty, it prompts the user to enter the OTP.
     * If a payment account is set, it calls `verifyMobileAccount` with the account and the entered OTP.
     * If it is a mobile OTP verification, it calls `verifyPhoneOtp` with the phone number, country code and entered OTP.
     * If it is an email OTP verification, it calls `verifyEmailOtp` with the email, entered OTP and the sign-up flag.
     *
     * If the user clicks the resend button, this function requests a new OTP for the payment account,
     * the phone number or the email address.
     *
     * @param view The view that was clicked by the user.
     */
    override fun onClick(view: View) {
        when(view){
            binding.btnVerify -> {
                // Only an empty field is rejected here; the code's length is not checked before
                // sending.
                if (binding.otpView.text.isNullOrEmpty()) {
                    showMessage("Please enter otp")
                } else {
                    // otp confirmation for the payment account.
                    paymentAccount?.let {
                        otpViewModel.verifyMobileAccount(it, binding.otpView.inputText())
                    } ?: run {
                        if (isMobileVerification) {
                            // otp confirmation through the mobile number.
                            with(otpViewModel) {
                                verifyPhoneOtp(phone, countryCode, binding.otpView.inputText())
                            }
                        } else {
                            // otp confirmation through the email.
                            with(otpViewModel) {
                                // For email verification the phone field holds the email address.
                                verifyEmailOtp(phone, binding.otpView.inputText(), isSignup)
                            }
                        }
                    }
                }
            }
            binding.otpResendBtn -> {
                    // Resend disables nothing itself; the button is only disabled again when the
                    // resend event arrives.
                    paymentAccount?.let {
                        otpViewModel.resendMobileMoneyOtp(it)
                    } ?: run {
                        if (isMobileVerification)
                            otpViewModel.resetPhonePassword(phone, countryCode)
                        else
                            otpViewModel.resetEmailPassword(phone)
                    }
            }
            binding.tool.imgBack -> {
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
