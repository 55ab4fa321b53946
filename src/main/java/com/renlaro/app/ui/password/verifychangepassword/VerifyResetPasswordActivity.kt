package com.renlaro.app.ui.password.verifychangepassword

import kotlinx.coroutines.CoroutineDispatcher
import app.ui.BaseActivity
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import client.SmsClient
import com.google.android.material.textfield.TextInputLayout
import com.renlaro.app.R
import com.renlaro.app.core.data.model.request.VerifyEmailAccountResetPasswordRequest
import com.renlaro.app.core.data.model.request.VerifyPhoneAccountResetPasswordRequest
import com.renlaro.app.databinding.ActivityVerifyChangePasswordBinding
import dagger.hilt.android.AndroidEntryPoint
import app.coroutines.DispatcherProvider
import extensions.inputText
import javax.inject.Inject
import navigation.NavigationHelper
import app.ui.MaskTransformationMethod
import viewbinding.ViewBindingProperty

/**
 * Activity for setting a new password after a password reset through a phone number or an email address.
 *
 * The activity provides input fields for entering and confirming a new password,
 * validates them and sends the matching reset request through [VerifyResetPasswordViewModel].
 *
 * @see BaseActivity
 * @see VerifyResetPasswordViewModel
 */
@AndroidEntryPoint
class VerifyResetPasswordActivity : BaseActivity(), View.OnClickListener {
    /**
     * Injected dispatcher provider.
     */
    @Inject
    lateinit var dispatcherProvider: DispatcherProvider

    /**
     * Injected coroutine dispatcher.
     */
    @Inject
    lateinit var dispatcher: CoroutineDispatcher

    /**
     * Binding object for accessing views in the activity's layout.
     */
    private val binding by ViewBindingProperty(ActivityVerifyChangePasswordBinding::class.java, this)

    /**
     * Lazily initialized ViewModel for the password reset.
     */
    private val viewModel: VerifyResetPasswordViewModel by viewModels()

    /**
     * Flag indicating whether the password fields are visible or hidden.
     * Initially set to `true`, meaning the fields are visible.
     */
    private var passwordFieldsVisible = true

    /**
     * Flag to indicate whether confirm fields are visible.
     * Initially set to true, meaning confirm fields are visible by default.
     */
    private var confirmFieldsVisible = true

    /**
     * The phone number or email address to which the confirmation code was sent.
     */
    private var phone = ""

    /**
     * The country code for the phone number.
     */
    private var countryCode = ""

    /**
     * Flag indicating whether the verification is for mobile OTP.
     * True if the verification is for mobile OTP, false otherwise.
     */
    private var isMobileVerification = true

    /**
     * Lazily created [SmsClient] that observes the activity lifecycle.
     */
    private val smsClient by lazy { SmsClient() }

    /**
     * Initializes the activity.
     * This method is called when the activity is first created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.clickListener = this
        NavigationHelper.setStatusBarColor(this, R.color.body_bg, false)
        binding.tool.imgBack.setOnClickListener(this)
        binding.tool.tvHeading.text = getString(R.string.change_password)
        // Both fields start masked with MaskTransformationMethod, so the first tap switches them
        // to the platform dot masking.
        binding.etNewPass.transformationMethod = MaskTransformationMethod(0)
        binding.etCPass.transformationMethod = MaskTransformationMethod(0)
        binding.tetNewPass.setEndIconOnClickListener {
            if (passwordFieldsVisible) {
                // Hide password
                binding.etNewPass.transformationMethod = PasswordTransformationMethod.getInstance()
                // Changing the transformation resets the cursor, so it is moved back to the end of
                // the text.
                binding.etNewPass.setSelection(binding.etNewPass.text?.length ?: 0) // Move cursor to end
            } else {
                // Show password
                binding.etNewPass.transformationMethod = MaskTransformationMethod(1)
                binding.etNewPass.setSelection(binding.etNewPass.text?.length ?: 0)
            }
            passwordFieldsVisible = !passwordFieldsVisible // Toggle visibility
        }
        binding.tetCPass.setEndIconOnClickListener {
            if (confirmFieldsVisible) {
                // Hide password
                binding.etCPass.transformationMethod = PasswordTransformationMethod.getInstance()
                binding.etCPass.setSelection(binding.etCPass.text?.length ?: 0)
            } else {
                // Show password
                binding.etCPass.transformationMethod = MaskTransformationMethod(1)
                binding.etCPass.setSelection(binding.etCPass.text?.length ?: 0)
            }
            confirmFieldsVisible = !confirmFieldsVisible // Toggle visibility
        }
        // Missing extras become the text "null", because toString is called on nullable values.
        phone = intent.getStringExtra("phone").toString()
        countryCode = intent.getStringExtra("countryCode").toString()
        // The default is false, so without this extra the email reset request is sent.
        isMobileVerification = intent.getBooleanExtra("com.renlaro.app.extras.IS_MOBILE_OTP_VERIFICATION", false)
        // Adding the observer ties the lazily created client to this activity's lifecycle.
        lifecycle.addObserver(smsClient)
        /**
         * Handles the loading, error and result states of the password reset.
         */
        viewModel.loading.observe(this) { isLoading ->
            binding.btnSubmit.isEnabled = isLoading != true
        }
        viewModel.statusEvent.observe(this) { (failure, _) ->
            showMessage(failure.toString())
        }
        // Success shows a toast and closes the screen: the forgot-password and OTP screens finished
        // as they opened the next step, so the user is back where the reset began.
        viewModel.event.observe(this) {
            Toast.makeText(this, "Success", Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    /**
     * Validates the password fields.
     * Returns true if the password fields are valid, false otherwise.
     */
    private fun validatePasswords() : Boolean {
        // An empty field is caught before the length rule, so the length error only appears for
        // one to seven characters.
        return if (binding.etNewPass.inputText().isEmpty()) {
            binding.tetNewPass.showError(getString(R.string.password_must_match))
            false
        } else if (binding.etNewPass.inputText().length < 8) {
            binding.tetNewPass.showError(getString(R.string.invalid_password))
            false
        } else if (binding.etCPass.inputText().isEmpty()) {
            // Each branch clears the new-password error once that field has passed, so only one
            // message shows at a time.
            binding.tetNewPass.showError(null)
            binding.tetCPass.showError(getString(R.string.enter_new_confirm_password))
            false
        } else if (binding.etNewPass.inputText() != binding.etCPass.inputText()) {
            binding.tetNewPass.showError(null)
            binding.tetCPass.showError(getString(R.string.desc_password_match))
            false
        } else {
            binding.tetNewPass.showError(null)
            binding.tetCPass.showError(null)
            return true
        }
    }

    /**
     * Handles the click events for the views in the activity.
     * If the clicked view is the submit button, it validates the new password and confirm password fields
     * and sends the phone or email reset request.
     * If the clicked view is the back arrow, it forwards the back press.
     *
     * @param view The view that was clicked.
     */
    override fun onClick(view: View) {
        when (view) {
            binding.btnSubmit -> {
                val isValid : Boolean
                // The double-bang assertion throws if the text is null, before validatePasswords
                // gets to run.
                if (binding.etNewPass.text!!.isEmpty()) {
                    binding.tetNewPass.showError(getString(R.string.enter_new_password))
                    // Validation runs again in this branch and overwrites the message just set
                    // with password_must_match.
                    validatePasswords()
                } else {
                    // Both errors are cleared first so that stale messages do not remain when
                    // validation passes.
                    binding.tetNewPass.showError(null)
                    binding.tetCPass.showError(null)
                    isValid = validatePasswords()
                    if (isValid) {
                        if (isMobileVerification) {
                            viewModel.verifyMobileOtp(VerifyPhoneAccountResetPasswordRequest(phone, countryCode, binding.etNewPass.inputText(), binding.etCPass.inputText()))
                        } else {
                            viewModel.verifyEmailOtp(VerifyEmailAccountResetPasswordRequest(phone, binding.etNewPass.inputText(), binding.etCPass.inputText()))
                        }
                    }
                }
            }
            binding.tool.imgBack -> {
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

}

/**
 * Shows [message] as the error of this layout without an error icon, or clears the error when it is null.
 */
private fun TextInputLayout.showError(message: String?) {
    // Setting message before isErrorEnabled lets a null clear both the text and the space reserved
    // for the error.
    error = message
    // Clearing the icon keeps the end icon used to toggle the password visible while an error is
    // shown.
    errorIconDrawable = null
    isErrorEnabled = message != null
}
