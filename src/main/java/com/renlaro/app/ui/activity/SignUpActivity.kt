/*
 * Runs an email sign-up screen. onCreate wires the binding's click, country, password-mask,
 * agree-checkbox and terms-link handlers, and subscribes SignUpResultHandler observers to the view
 * model's loading, error and password live data. A tap on getCodeBtn clears the email and number
 * errors, then checks the email and the passwords. Only when both pass does it build a
 * SignUpEmailRequest from the fields and the stored push token, launch SignUpEmailJob, and log a
 * sign_up_get_code event to Firebase Analytics and SSApi. validatePasswords and showError share
 * the error display on the password layouts, while clearErrors resets only the email and number
 * layouts.
 */
package com.renlaro.app.ui.activity

import app.ui.callbacks.CheckedChangeHandler
import app.analytics.AnalyticsHolder
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import app.suprsend.SSApi
import auth.SignUpEmailJob
import app.ui.BaseActivity
import base.LazyValueInitializer
import app.ui.callbacks.SignUpLinkHandler
import app.ui.callbacks.ClickHandler
import app.ui.callbacks.SignUpResultHandler
import callbacks.ContextAvailableCallback
import app.paymentaccount.ui.ObserverFunctionAdapter
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.renlaro.app.R
import com.renlaro.app.core.data.model.request.SignUpEmailRequest
import com.renlaro.app.databinding.ActivitySignUpBinding
import com.renlaro.app.ui.signin.SignInActivity
import com.renlaro.app.viewmodel.AuthViewModel
import app.ui.FromFlagLaunchConfigurator
import app.ui.MaskTransformationMethod
import common.ScreenHooks
import country.CountryDataRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import extensions.isValidEmail
import extensions.inputText
import links.LinkMovementHandler
import locale.CountryCodes
import org.json.JSONObject
import com.hbb20.CountryCodePicker
import preferences.AppPreferences
import navigation.NavigationHelper
import tasks.ActivityRunnable
import viewbinding.ViewBindingProperty

/**
 * Implements View.OnClickListener itself, so every tap routed through
 * binding.setClickListener(this) or imgBack arrives in onClick, which tells the views apart by
 * identity.
 */
class SignUpActivity : BaseActivity(5), View.OnClickListener {

    init {
        injected = false
        addOnContextAvailableListener(ContextAvailableCallback(this, 18))
    }

    var countryPicker: CountryCodePicker? = null
    var otpSender: CoroutineDispatcher? = null
    val binding: ActivitySignUpBinding by ViewBindingProperty(ActivitySignUpBinding::class.java, this)
    /**
     * viewModels() gives an AuthViewModel scoped to this activity that outlives configuration
     * changes, so a running sign-up job and its live data persist across rotation.
     */
    private val viewModel: AuthViewModel by viewModels()
    var autoFocusEnabled = true
    var analyticsEnabled = true
    val lazyDelegate = lazy(LazyValueInitializer)

    override fun onClick(v: View) {
        if (v == binding.tvSignIn) {
            // When started with the boolean extra "from" set, going to sign-in is a plain back
            // press. Otherwise, and also when the extra is absent (default false), a new
            // SignInActivity is started after FromFlagLaunchConfigurator has been applied to its
            // intent.
            if (intent.getBooleanExtra("from", false)) {
                onBackPressedDispatcher.onBackPressed()
            } else {
                val configure = FromFlagLaunchConfigurator(0, true)
                val signInIntent = Intent(this@SignUpActivity, SignInActivity::class.java)
                configure.invoke(signInIntent)
                startActivity(signInIntent)
            }
        } else if (v == binding.getCodeBtn) {
            clearErrors()
            val emailText = binding.etEmail.text
            // A null text counts as invalid with no error shown. An empty field shows
            // please_enter_email and a malformed one shows invalid_email. A well-formed address
            // yields the result of validatePasswords, so the password errors appear at this step.
            val isEmailValid = if (emailText != null) {
                if (emailText.length == 0) {
                    binding.tetEmail.showError(getString(R.string.please_enter_email))
                    false
                } else if (emailText.toString().isValidEmail()) {
                    clearErrors()
                    validatePasswords()
                } else {
                    binding.tetEmail.showError(getString(R.string.invalid_email))
                    false
                }
            } else {
                false
            }
            if (isEmailValid && validatePasswords()) {
                val email = binding.etEmail.inputText()
                val password = binding.signupPasswordInputText.inputText()
                val confirmPassword = binding.etCPass.inputText()
                // Falls back to an empty string when no PushToken is stored, so the request always
                // gets a String.
                val pushToken = AppPreferences.preferences.getString("PushToken", "").toString()
                val referralCode = binding.referralCodeEdt.inputText()
                val request = SignUpEmailRequest(email, password, confirmPassword, "2", pushToken, referralCode)
                // The sign-up job runs in the view model's scope, so it is cancelled with the view
                // model and not with this activity; its result comes back through password (the
                // kind-3 handler below), its errors through error (kind 1).
                viewModel.viewModelScope.launch(block = SignUpEmailJob(request, viewModel, null))
                //send to analytics on SignUp
                val params = mapOf("email" to binding.etEmail.inputText())
                // The same one-entry map is converted twice, to a Bundle for Firebase and to a
                // JSONObject for SSApi, so both receive the email under the key "email".
                val analytics: FirebaseAnalytics = AnalyticsHolder.getAnalytics()
                analytics.logEvent("sign_up_get_code", bundleOf(*params.map { it.key to it.value }.toTypedArray()))
                SSApi.getInstance().track("sign_up_get_code", JSONObject(params.map { it.key to it.value }.toMap()))
            }
        } else if (v == binding.tool.imgBack) {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout binding takes the activity as its click listener; imgBack, inside the
        // included toolbar, is given it separately below.
        binding.setClickListener(this)
        NavigationHelper.setStatusBarColor(this, R.color.status_bar_black, false)
        // The picker starts at the stored country code after it is mapped through
        // CountryCodes.resolve.
        binding.ccp.setCountryForNameCode(CountryCodes.resolve(AppPreferences.getCountryCode()))
        binding.ccp.setCustomDialogTextProvider(CountryDataRepository)
        binding.ccp.setOnCountryChangeListener(SignUpLinkHandler(this))
        // The prefix is taken once here; later country changes reach SignUpLinkHandler, which
        // is where the prefix would have to follow.
        binding.tetNumber.setPrefixText(String.format("+${binding.ccp.selectedCountryCode}   "))
        binding.tool.imgBack.setOnClickListener(this)
        binding.tool.tvHeading.setText(R.string.sign_up)
        binding.signupPasswordInputText.setTransformationMethod(MaskTransformationMethod(0))
        binding.etCPass.setTransformationMethod(MaskTransformationMethod(0))

        // tetPass and tetCPass each get a ClickHandler with its own kind, 0 and 2, so their
        // end-icon taps are told apart by that number.
        binding.tetPass.setEndIconOnClickListener(ClickHandler(this, 0))
        binding.tetCPass.setEndIconOnClickListener(ClickHandler(this, 2))
        // post queues ActivityRunnable kind 27 on the main thread to run after onCreate has
        // returned.
        binding.signupPasswordInputText.post(ActivityRunnable(this, 27))

        binding.referralCodeLabel.setOnClickListener(ClickHandler(this, 1))

        // Each observer is tied to this activity's lifecycle, so it only delivers while the screen
        // is started and is removed on destroy. The second argument of each SignUpResultHandler
        // picks which kind of result it handles.
        val countryHandler = SignUpResultHandler(this, 0)
        val countryObserver = ObserverFunctionAdapter(14, countryHandler)
        viewModel.loading.observe(this, countryObserver)

        val emailHandler = SignUpResultHandler(this, 1)
        val emailObserver = ObserverFunctionAdapter(14, emailHandler)
        viewModel.error.observe(this, emailObserver)

        // Kind 2 (a mobile sign-up's user) has no source: no phone sign-up is sent from here.

        val linkedinHandler = SignUpResultHandler(this, 3)
        val linkedinObserver = ObserverFunctionAdapter(14, linkedinHandler)
        viewModel.password.observe(this, linkedinObserver)

        // The button starts enabled only if the checkbox is already checked, as after a state
        // restore; later changes go to CheckedChangeHandler.
        binding.getCodeBtn.isEnabled = binding.checkboxAgree.isChecked

        binding.checkboxAgree.setOnCheckedChangeListener(CheckedChangeHandler(this, 0))

        val terms = getString(R.string.agree_terms_conditions)
        // Flag 0 is Html.FROM_HTML_MODE_LEGACY. The string's markup becomes spans, and the
        // LinkMovementHandler set next passes taps on its links to SignUpLinkHandler through
        // onLinkClick.
        binding.textViewTermsConditions.text = Html.fromHtml(terms, 0)
        val hrefLink = LinkMovementHandler()
        binding.textViewTermsConditions.setMovementMethod(hrefLink)
        hrefLink.onLinkClick = SignUpLinkHandler(this)
        binding.setHeaderTitle(getString(R.string.create_account))
        ScreenHooks.onScreenCreated()
    }

    /**
     * Checks run in order and stop at the first case that applies: empty password, password under
     * 8 characters, empty confirmation, match, and otherwise mismatch. Only a match returns true.
     * For example, "abc12345" against "abc1234" ends as a mismatch with the error on tetCPass. In
     * the first two cases any old error on the confirmation layout is left as it was.
     */
    fun validatePasswords(): Boolean {
        // --- Password Check ---
        val passwordText = binding.signupPasswordInputText.inputText()

        when {
            passwordText.length == 0 -> {
                binding.tetPass.showError(getString(R.string.please_enter_password))
            }

            // Length counts characters, so exactly 8 passes.
            passwordText.length < 8 -> {
                binding.tetPass.showError(getString(R.string.error_password_length))
            }

            // --- Confirm Password Check ---
            binding.etCPass.inputText().length == 0 -> {
                binding.tetPass.showError(null)
                binding.tetCPass.showError(getString(R.string.please_enter_confirm_password))
            }

            passwordText == binding.etCPass.inputText() -> {
                binding.tetPass.showError(null)
                binding.tetCPass.showError(null)
                return true
            }

            else -> {
                binding.tetPass.showError(null)
                binding.tetCPass.showError(getString(R.string.error_password_mismatch))
            }
        }

        return false
    }

    fun clearErrors() {
        fun TextInputLayout.clearError() {
            error = null

            errorIconDrawable = null
            isErrorEnabled = false
        }

        binding.tetEmail.clearError()
        binding.tetNumber.clearError()
    }

    // Shows the message on the field, or clears the error state when it is null
    private fun TextInputLayout.showError(message: String?) {
        error = message
        errorIconDrawable = null
        // isErrorEnabled follows the message, so showError(null) collapses the error area just as
        // clearError does.
        isErrorEnabled = message != null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On RESULT_CANCELED both password fields are cleared so the user has to type them
        // again.
        if (requestCode == 1010 && resultCode == RESULT_CANCELED) {
            binding.signupPasswordInputText.setText("")
            binding.etCPass.setText("")
        }
    }
}
