/*
 * Runs the sign-in screen, where the user logs in with either an email address or a country code
 * plus phone number, and a password. onCreate sets up the email/mobile toggle, the masked password
 * field and observers on the SignInViewModel events. The login button and the keyboard Done action
 * both call attemptLogin, which runs validateInputs and then starts the matching login call in the
 * ViewModel's coroutine scope. Results come back through the observers, which dismiss the progress
 * dialog and then show error dialogs or snackbars, or lock the user into one login mode.
 */
package com.renlaro.app.ui.signin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import auth.loginWithEmail
import auth.loginWithPhone
import app.ui.BaseActivity
import com.google.android.material.textfield.TextInputLayout
import com.renlaro.app.R
import com.renlaro.app.databinding.ActivityLoginBinding
import com.renlaro.app.ui.activity.ForgotPasswordActivity
import com.renlaro.app.ui.activity.SignUpActivity
import app.ui.MaskTransformationMethod
import common.refreshPushToken
import dagger.hilt.android.AndroidEntryPoint
import extensions.isValidEmail
import extensions.textString
import kotlinx.coroutines.launch
import locale.resolveCountryCode
import logging.logMessage
import country.CountryDataRepository
import preferences.AppPreferences
import utils.set_statusbar_white
import viewbinding.ViewBindingProperty

@AndroidEntryPoint
class SignInActivity : BaseActivity(), View.OnClickListener {
    private val binding by ViewBindingProperty(ActivityLoginBinding::class.java, this)
    private var passwordHidden = true
    private val viewModel by viewModels<SignInViewModel>()
    private var validating = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        set_statusbar_white(R.color.white, false)
        binding.setClickListener(this)
        // Preselects the country picker from the saved country code, after passing it through
        // resolveCountryCode.
        binding.ccp.setCountryForNameCode(resolveCountryCode(AppPreferences.getCountryCode()))
        validating = false
        // Email is the default mode; it is checked before the listener below is attached, so that
        // listener does not run for this first check.
        binding.rbEmail.isChecked = true
        binding.headerTitle = getString(R.string.sign_in)
        // Switching modes only swaps which input layout is visible; validateInputs and
        // attemptLogin decide the mode from rbEmail/rbMobile checked state, not from visibility.
        binding.tabLayout.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                binding.rbEmail.id -> {
                    binding.tetEmail.visibility = View.VISIBLE
                    binding.tetNumber.visibility = View.GONE
                }
                binding.rbMobile.id -> {
                    binding.tetNumber.visibility = View.VISIBLE
                    binding.tetEmail.visibility = View.GONE
                }
            }
        }

        refreshPushToken()
        with(binding) {
            ccp.setCustomDialogTextProvider(CountryDataRepository)
            tool.imgBack.setOnClickListener(this@SignInActivity)
            loginPasswordInputText.post { }
            tool.tvHeading.setText(R.string.login)
            with(loginPasswordInputText) {
                // The password starts masked; the end icon below toggles how it is shown.
                transformationMethod = MaskTransformationMethod(0)
            }
            tetPass.setEndIconOnClickListener {
                shuffleTextViewInputType(binding.loginPasswordInputText)
            }
            // Done on the keyboard takes the same path as the login button; returning true
            // consumes that action, and any other action returns false so the default handling
            // still runs.
            loginPasswordInputText.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    binding.loginPasswordInputText.hideKeyBoard()
                    attemptLogin()
                    return@setOnEditorActionListener true
                }
                false
            }
        }
        with(viewModel) {
            // statusEvent and responseEvent are handled alike: every non-null result closes the
            // progress dialog, and an error dialog follows only when the error flag is set.
            statusEvent.observe(this@SignInActivity) { result ->
                result?.let { (message, error) ->
                    dismissProgressDialog()
                    if (error) {
                        showErrorHandlerDialog(message)
                    }
                }
            }
            responseEvent.observe(this@SignInActivity) { result ->
                result?.let { (message, _, error) ->
                    dismissProgressDialog()
                    if (error) {
                        showErrorHandlerDialog(message)
                    }
                }
            }
            // Every message is shown as a snackbar; a few specific messages also force a mode,
            // e.g. the email verification spam message clicks the email tab (which fires the tab
            // listener) and makes the mobile tab unclickable until the phone_login_operation toast
            // arrives.
            message.observe(this@SignInActivity) { result ->
                dismissProgressDialog()
                showAutoCanceledSnackBar(binding.btnLogin, result, false)
                when (result) {
                    getString(R.string.verification_code_spam_message),
                    getString(R.string.email_verification_code_spam_message) -> {
                        binding.rbEmail.performClick()
                        binding.rbMobile.isClickable = false
                    }

                    getString(R.string.phone_verification_code_spam_message),
                    getString(R.string.phone_not_verified) -> {
                        binding.rbMobile.performClick()
                        binding.rbEmail.isClickable = false
                    }
                }
            }
            // Re-enables the mobile tab that the message observer may have locked.
            toast.observe(this@SignInActivity) { result ->
                dismissProgressDialog()
                if (result == getString(R.string.phone_login_operation)) {
                    binding.rbMobile.isClickable = true
                    enable_switch(binding.rbMobile)
                }
            }
            // A navigation event means the request succeeded; the password field is cleared from
            // the congratulation callback.
            navigation.observe(this@SignInActivity) {
                dismissProgressDialog()
                _showCongratulation {
                    binding.loginPasswordInputText.setText("")
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only this request code is handled; results for any other code are ignored.
            1010 -> {
                // The launched screen was cancelled, so the typed password is cleared
                if (resultCode == Activity.RESULT_CANCELED) {
                    binding.loginPasswordInputText.setText("")
                }
            }
        }
    }

    /**
     * Attempt to log in the user with the entered email or phone number and password
     */
    fun attemptLogin() {
        // Nothing is sent unless validation passes; on failure validateInputs has already put the
        // errors on the fields.
        if (validateInputs()) {
            if (binding.rbMobile.isChecked) {
                with(viewModel) {
                    val phoneNumber = binding.loginPhoneInputText.textString
                    val countryCode = binding.ccp.selectedCountryCode
                    val password = binding.loginPasswordInputText.textString
                    // Country code and number are logged joined with no separator.
                    logMessage("Log in using account: $countryCode$phoneNumber")
                    // Launched in viewModelScope, so the call belongs to the ViewModel rather than
                    // the activity and is cancelled only when the ViewModel is cleared.
                    viewModelScope.launch {
                        loginWithPhone(phoneNumber, countryCode, password)
                    }
                }
            } else {
                with(viewModel) {
                    val name = binding.etEmail.textString
                    val password = binding.loginPasswordInputText.textString
                    logMessage("Log in using account: $name")
                    viewModelScope.launch {
                        loginWithEmail(name, password)
                    }
                }
            }
        }
    }

    /**
     * Validate the user input
     */
    private fun validateInputs(): Boolean {
        validating = true
        // The first matching case wins. Each failing case sets the error on the active field,
        // clears the other field's error and still checks the password, so both errors show at
        // once; if no case matches, both are cleared and the password check decides the result.
        when {
            binding.rbEmail.isChecked && binding.etEmail.text.isNullOrEmpty() -> {
                binding.tetEmail.showError(getString(R.string.required_field))
                binding.tetNumber.showError(null)
                validatePassword()
                return false
            }

            binding.rbEmail.isChecked && !binding.etEmail.textString.isValidEmail() -> {
                binding.tetEmail.showError(getString(R.string.invalid_email))
                binding.tetNumber.showError(null)
                validatePassword()
                return false
            }

            binding.rbMobile.isChecked && binding.loginPhoneInputText.text.isNullOrEmpty() -> {
                binding.tetNumber.showError(getString(R.string.required_field))
                binding.tetEmail.showError(null)
                validatePassword()
                return false
            }

            // Empty input is caught by the case above, so this rejects 1 to 7 characters:
            // "1234567" fails and "12345678" passes, with no upper limit.
            binding.rbMobile.isChecked &&
                binding.loginPhoneInputText.textString.length in 1..7 -> {
                binding.tetNumber.showError(getString(R.string.invalid_phone))
                binding.tetEmail.showError(null)
                validatePassword()
                return false
            }
        }
        binding.tetNumber.showError(null)
        binding.tetEmail.showError(null)
        return validatePassword()
    }

    /**
     * Only emptiness is checked; any non-empty password is accepted.
     */
    private fun validatePassword(): Boolean {
        return if (binding.loginPasswordInputText.textString.isEmpty()) {
            binding.tetPass.showError(getString(R.string.required_field))
            false
        } else {
            binding.tetPass.showError(null)
            true
        }
    }

    /**
     * Shows the given error on the layout, or clears it when the error is null
     */
    private fun TextInputLayout.showError(message: String?) {
        error = message
        // The error icon is removed whether an error is set or cleared.
        setErrorIconDrawable(null)
        // Turning error mode off when message is null collapses the space the layout reserves for
        // the error text.
        isErrorEnabled = message != null
    }

    /**
     * Handle the click events of the view
     */
    override fun onClick(v: View?) {
        if (v == binding.tvSignUp) {
            // When this screen was started with the "from" extra set to true, going back avoids
            // stacking another sign-up screen; a sign-up screen opened from here gets the same
            // extra.
            if (intent.getBooleanExtra("from", false)) {
                onBackPressedDispatcher.onBackPressed()
            } else {
                val intent = Intent(this, SignUpActivity::class.java)
                intent.putExtra("from", true)
                startActivity(intent)
            }
        } else if (v == binding.btnLogin) {
            attemptLogin()
        } else if (v == binding.tool.imgBack) {
            onBackPressedDispatcher.onBackPressed()
        } else if (v == binding.tvForgot) {
            startActivity(Intent(this, ForgotPasswordActivity::class.java))
            // Finishing after the start means that backing out of the forgot-password screen does
            // not return here.
            finish()
        }
    }
}
