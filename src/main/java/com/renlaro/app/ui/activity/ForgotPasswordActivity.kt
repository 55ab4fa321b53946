package com.renlaro.app.ui.activity

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import app.ui.BaseActivity
import captcha.CaptchaHelper
import com.google.android.material.textfield.TextInputLayout
import com.renlaro.app.R
import com.renlaro.app.databinding.ActivityForgotPasswordBinding
import com.renlaro.app.ui.otp.OtpViewModel
import country.CountryDataRepository
import extensions.isValidEmail
import extensions.text
import forgotpassword.ComponentWrapper
import logging.CrashLogger
import navigation.NavigationHelper
import app.ui.callbacks.ForgotPasswordCallback

/**
 * Forgot Password Activity
 *
 * This activity allows users to reset their password using either their email
 * address or their phone number.
 *
 * Features:
 * - Toggle between email and phone reset methods
 * - Input validation
 * - Captcha check before a phone request (if enabled)
 */
class ForgotPasswordActivity : BaseActivity(), View.OnClickListener {

    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * Registered in init so it runs before onCreate, where the injected members are first needed.
     */
    init {
        // Run dependency injection once a context is available
        addOnContextAvailableListener { inject() }
    }

    // ViewModel for handling password reset logic
    @get:JvmName("otpViewModel") private val viewModel: OtpViewModel by viewModels()

    // Binding for the activity layout
    lateinit var binding: ActivityForgotPasswordBinding

    // Flag to track if validation has been attempted
    private var validationAttempted = false


    private val captchaHelper by lazy { CaptchaHelper(this@ForgotPasswordActivity) }

    // Lifecycle method called when the activity is created
    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before inflation and setContentView, which depend on the activity being set up.
        super.onCreate(savedInstanceState)

        // Inflate the layout using view binding
        binding = ActivityForgotPasswordBinding.inflate(layoutInflater)
        // The binding is assigned before any listener or observer below reads it.
        setContentView(binding.root)

        // Set the status bar color
        NavigationHelper.setStatusBarColor(
            this@ForgotPasswordActivity,
            R.color.headerBackground,
            isTransparent = false
        )

        // Set click listeners for buttons
        binding.setClickListener(this@ForgotPasswordActivity)
        binding.tool.imgBack.setOnClickListener(this@ForgotPasswordActivity)
        // Set the toolbar title
        binding.tool.tvHeading.setText(R.string.forgot_password)

        // Set the default tab to email
        binding.emailRadioButton.isChecked = true
        // Toggle visibility based on the selected tab
        binding.tabLayout.setOnCheckedChangeListener { _, checkedId ->
            // Reset validation when switching tabs to clear any previous errors
            validationAttempted = false

            // Only the two radio IDs are handled; any other ID leaves visibility as it is.
            when (checkedId) {
                binding.emailRadioButton.id -> {
                    binding.etEmail.visibility = View.VISIBLE
                    binding.tetEmail.visibility = View.VISIBLE
                    binding.mainNumber.visibility = View.GONE
                    // Clear phone field errors when switching to email
                    binding.tetNumber.showError(null)
                }
                binding.mobileRadioButton.id -> {
                    binding.etEmail.visibility = View.GONE
                    binding.tetEmail.visibility = View.GONE
                    binding.mainNumber.visibility = View.VISIBLE
                    // Clear email field errors when switching to phone
                    binding.tetEmail.showError(null)
                }
            }
        }

        // Focus is requested after layout by posting, since the view may not take focus before it
        // is attached.
        binding.etEmail.post {
            binding.etEmail.requestFocus()
        }
        // Configure country code picker
        binding.ccp.setCustomDialogTextProvider(CountryDataRepository)
        // Validate inputs when the number field loses focus
        binding.etNumber.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) validateInputs()
        }

        // Handle "Done" action to validate inputs
        binding.etNumber.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // On the number field the Done action always calls submitRequest, which validates
                // again itself, so no request goes out while the inputs fail.
                validateInputs()
                submitRequest()
                true
            } else {
                false
            }
        }

        // Handle "Email" field input action
        binding.etEmail.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                validateInputs()
                // Validate before submitting the request
                if (validateInputs()) {
                    submitRequest()
                }
                true
            } else {
                false
            }
        }


        // Observe the forgot password state
        getViewModel().loading.observe(this@ForgotPasswordActivity){
            updateForgotPasswordState()
        }
        // Observe the forgot password response: a sent code opens the OTP screen for a reset (not
        // a sign-up) in place of this one; a refused request comes back as an error result
        getViewModel().emailResetState.observe(this@ForgotPasswordActivity) {
            ForgotPasswordCallback(this@ForgotPasswordActivity, 2)(Unit)
        }
        getViewModel().verificationState.observe(this@ForgotPasswordActivity) {
            ForgotPasswordCallback(this@ForgotPasswordActivity, 3)(Unit)
        }
        getViewModel().error.observe(this@ForgotPasswordActivity) {
            updateForgotPasswordResponse(OtpResult.Error(it.toString()))
        }

    }

    // Method to start dependency injection
    override fun inject() {
        // The flag lets injection run only once, even if the context-available listener fires
        // again.
        if (!injected) {
            injected = true
            (generatedComponent() as ComponentWrapper).injectForgotPassword(this)
        }
    }

    // Returns the OTP view model
    private fun getViewModel(): OtpViewModel {
        return viewModel
    }

    /**
     * Shows [message] as the error of this field, or clears the error when it is null.
     */
    private fun TextInputLayout.showError(message: String?) {
        // A null message clears the text and also turns error mode off, so the layout drops the
        // space kept for the error line.
        error = message
        // The error icon is removed so only the message shows.
        errorIconDrawable = null
        isErrorEnabled = message != null
    }

    /**
     * Validates the input fields for email or phone number
     *
     * @return Boolean indicating if validation passed
     */
    private fun validateInputs(): Boolean {
        // Set before any check so later view model updates are shown even when this call fails.
        validationAttempted = true

        // Email validation
        if (binding.emailRadioButton.isChecked) {
            if (binding.etEmail.text.isNullOrEmpty()) {
                binding.tetEmail.showError(getString(R.string.required_field))
                binding.tetNumber.showError(null)
                return false
            } else if (!isValidEmail(binding.etEmail.text())) {
                binding.tetEmail.showError(getString(R.string.invalid_email))
                binding.tetNumber.showError(null)
                return false
            }
        }

        // Phone number validation - clears the email field errors on failure
        if (binding.mobileRadioButton.isChecked) {
            if (binding.etNumber.text.isNullOrEmpty()) {
                binding.tetNumber.showError(getString(R.string.required_field))
                // Only clear errors for email field when phone tab is active
                binding.tetEmail.showError(null)
                return false
            } else if (binding.etNumber.text().length in 1 until 8) {
                binding.tetNumber.showError(getString(R.string.invalid_phone))
                // Only clear errors for email field when phone tab is active
                binding.tetEmail.showError(null)
                return false
            }
        }

        // Clear all errors if validation passes
        binding.tetNumber.showError(null)
        binding.tetEmail.showError(null)
        return true
    }

    /**
     * Handles click events for buttons and actions
     *
     * @param v The clicked view
     */
    override fun onClick(v: View) {
        when (v) {
            binding.getCodeBtn -> submitRequest()
            // Both the toolbar back icon and the button go through this handler; other views are
            // ignored.
            binding.tool.imgBack -> onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Initiates the password reset process based on the selected method
     */
    private fun submitRequest() {
        if (validateInputs()) {
            if (binding.mobileRadioButton.isChecked) {

                // With the flag off the phone request is sent straight away; the captcha is only
                // shown for phone requests, never for email.
                if (CrashLogger.instance().isEnabled("phone_captcha_enabled")) {
                    captchaHelper.initAndShow(
                        onTokenAvailable = { token ->
                            // Proceed once a token is available
                            if (token.isNotEmpty()) {
                                // The captcha is reset before the OTP call, so the next attempt
                                // starts from a fresh captcha.
                                captchaHelper.reset()
                                getViewModel().phoneNumberOtp(binding.etNumber.text(), binding.ccp.selectedCountryCode)
                            }
                        }
                    )
                }else{
                    // Same call as in the token path, minus the captcha step.
                    getViewModel().phoneNumberOtp(binding.etNumber.text(), binding.ccp.selectedCountryCode)

                }
            } else {
                // Email requests skip the captcha check.
                getViewModel().forgotEmailPassword(binding.etEmail.text())
            }
        }
    }


//********************************************************************************************//
//                                   **** VIEW MODEL ****                                      //
//********************************************************************************************//

    /**
     * Observe state changes for forgot password operation
     *
     * Purpose:
     * - Tracks the loading/idle state of password reset operations
     * - Shows/hides loading indicator based on operation status
     *
     */
    private fun updateForgotPasswordState(){
        // A null state counts as not loading, so the loader stays hidden before the first update.
        val isLoading = getViewModel().loading.value ?: false
        if (isLoading) {
            PreferenceUtils.showLoader(binding.loader)
        } else {
            PreferenceUtils.hideLoader(binding.loader)
        }
    }

    /**
     * Observe OTP response and handle the result
     */
    private fun updateForgotPasswordResponse(result: OtpResult?) {
        // A null response is ignored, so the observer does nothing until a result arrives.
        if (result != null) {
            handleOtpResult(result)
        }
    }

    private fun handleOtpResult(result: OtpResult) {
        when (result) {
            is OtpResult.Loading -> {
            }

            is OtpResult.Success -> {
                when (result.data.success) {
                    true -> {
                        // With no response text, success shows neither the snackbar nor the bottom
                        // sheet.
                        result.data.response?.let { successResponse ->
                            PreferenceUtils.showSnackbar(window.decorView, successResponse)
                            val targetScreen =
                                NowOgoSuccessBottomsheet.from(
                                    caller = LocalizationManager.getString(LocalizationKeys.Success.FORGOT_PASSWORD),
                                    message = successResponse,
                                    meta = FlowMeta(element = LocalizationManager.getString(LocalizationKeys.Success.FORGOT_PASSWORD), entryPoint = FlowBottomSheetHost.FORGOT_PASSWORD),
                                    ctaLabel = LocalizationManager.getString(LocalizationKeys.LoginAdaptiveBox.OKAY),
                                    ctaRoute = ResetPasswordScreen()
                                )

                             // Back press cannot dismiss the sheet, so the user leaves only
                             // through its button, which goes to the reset screen.
                             val bottomSheet = NowOgoBottomSheet(
                                     content = targetScreen,
                                     dismissOnBackKeyPress = false
                                 )
                            bottomSheet.show(supportFragmentManager, NowOgoBottomSheet.TAG)
                        }
                    }
                    false -> {
                        // Handles server errors via error view
                        result.data.response?.let { errorResponse ->
                            FullScreenError.show(
                                FlowMeta(element = LocalizationManager.getString(LocalizationKeys.Generic.ERROR), entryPoint = FlowBottomSheetHost.FORGOT_PASSWORD),
                                caller = LocalizationManager.getString(LocalizationKeys.Generic.ERROR),
                                message = errorResponse,
                                primaryCtaLabel = LocalizationManager.getString(LocalizationKeys.Common.TRY_AGAIN),
                                onPrimaryCta = {
                                    // Retry the last attempted operation
                                    when {
                                        // The retry reads the current tab and field values when
                                        // tapped, not the values of the failed request; a phone
                                        // retry runs validation and the captcha step again.
                                        binding.mobileRadioButton.isChecked -> {
                                            submitRequest()
                                        }
                                        binding.emailRadioButton.isChecked -> {
                                            getViewModel().forgotEmailPassword(binding.etEmail.text())
                                        }
                                    }
                                }
                            )
                        }
                    }
                }
            }

            is OtpResult.Error -> {
                // Handles error states
                FullScreenError.show(
                    FlowMeta(element = LocalizationManager.getString(LocalizationKeys.Generic.ERROR), entryPoint = FlowBottomSheetHost.FORGOT_PASSWORD),
                    caller = LocalizationManager.getString(LocalizationKeys.Generic.ERROR),
                    message = if (result.message.isBlank()) {
                        LocalizationManager.getString(LocalizationKeys.ServerResponse.SOMETHING_WENT_WRONG)
                    } else {
                        result.message
                    },
                    primaryCtaLabel = LocalizationManager.getString(LocalizationKeys.Common.TRY_AGAIN),
                    onPrimaryCta = {
                        // Retry the last attempted operation
                        when {
                            binding.mobileRadioButton.isChecked -> {
                                submitRequest()
                            }
                            binding.emailRadioButton.isChecked -> {
                                getViewModel().forgotEmailPassword(binding.etEmail.text())
                            }
                        }
                    }
                )
            }

            is OtpResult.NetworkError -> {
                // Handles network errors
                FullScreenError.show(
                    FlowMeta(element = LocalizationManager.getString(LocalizationKeys.Generic.ERROR), entryPoint = FlowBottomSheetHost.FORGOT_PASSWORD),
                    caller = LocalizationManager.getString(LocalizationKeys.Generic.ERROR),
                    message = if (result.message.isBlank()) {
                        LocalizationManager.getString(LocalizationKeys.ServerResponse.NETWORK_ERROR_MESSAGE)
                    } else {
                        result.message
                    },
                    primaryCtaLabel = LocalizationManager.getString(LocalizationKeys.Common.TRY_AGAIN),
                    onPrimaryCta = {
                        // Retry the last attempted operation
                        when {
                            binding.mobileRadioButton.isChecked -> {
                                submitRequest()
                            }
                            binding.emailRadioButton.isChecked -> {
                                getViewModel().forgotEmailPassword(binding.etEmail.text())
                            }
                        }
                    }
                )
            }
        }
    }


    /**
     * Shows a validation state (the view model has no validation stream, so nothing calls it)
     */
    private fun updatevalidationState(result: PreferenceUtils.FieldState?) {
        if (result != null) {
            updateFieldState(result)
        }
    }

    /**
     * Shows a validation response (the view model has no validation stream, so nothing calls it)
     */
    private fun updatevalidationResponse(result: String?) {
        if (result != null) {
            updateFieldResponse(result)
        }
    }


    /**
     * Updates the visual state of input fields based on validation results
     * @param state The current state of the field (Success, Error, etc.)
     */
    private fun updateFieldState(state: PreferenceUtils.FieldState) {
        // Field updates are shown only once the user has tried to validate, so the view model
        // cannot show errors on a clean form.
        if (validationAttempted) {
            when (state) {
                PreferenceUtils.FieldState.None -> {
                    PreferenceUtils.clearError(
                        binding.tetEmail, binding.etEmail, "tetEmail", binding.imgAlert
                    )
                }

                PreferenceUtils.FieldState.Success -> {
                    PreferenceUtils.clearError(
                        binding.tetEmail, binding.etEmail, "tetEmail",
                        binding.imgAlert,
                        smsCodeExistsInPrefs = false
                    )
                }

                else -> {
                    // For other states like ErrorInline, ErrorOverall
                    PreferenceUtils.clearError(
                        binding.tetEmail, binding.etEmail, "tetEmail", binding.imgAlert, smsCodeExistsInPrefs = false
                    )
                }
            }
        }
    }

    /**
     * Updates the error messages for input fields based on validation results
     * @param response The validation response containing error details
     */
    private fun updateFieldResponse(response: String?) {
        // A null response or no validation attempt leaves the current errors as they are.
        if (validationAttempted && response != null) {

            // The response holds field keys joined by "|||"; for example "tetEmail|||x" gives two
            // keys, and only "tetEmail" is acted on.
            val errors = response.split("|||")

            // Clear all previous errors first
            hideAllErrors()

            // Show the errors we received
            errors.forEach { error ->
                when (error) {
                    "tetEmail" -> PreferenceUtils.showErrorTv(binding.tetEmail,
                        LocalizationManager.getString(LocalizationKeys.Result.RESULT_TEXT_EMPTY))
                }

            }
        }
    }

    /**
     * Hides all error messages in the input fields
     */
    private fun hideAllErrors() {
        PreferenceUtils.clearError(binding.tetEmail, binding.etEmail, "tetEmail", binding.imgAlert, smsCodeExistsInPrefs = false)
    }

}
