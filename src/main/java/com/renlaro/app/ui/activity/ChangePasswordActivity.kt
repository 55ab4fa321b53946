/*
 * Collects the old, new and confirmation passwords, validates them locally and hands a
 * ChangePasswordRequest to AuthViewModel's changePassword. Each field starts masked, and its end
 * icon toggles masking through a per-field flag. A save click runs the local checks. The view
 * model's success LiveData then maps each ApiResponse variant to a toast, a field error or, on
 * status 1, closing this screen and opening the personal-info screen. Its loading and error
 * LiveData drive the progress bar and error toasts.
 */
package com.renlaro.app.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import app.ui.MaskTransformationMethod
import app.viewmodel.coroutines.changePassword
import com.renlaro.app.R
import com.renlaro.app.core.data.model.request.ChangePasswordRequest
import com.renlaro.app.databinding.ActivityChangePasswordBinding
import com.renlaro.app.viewmodel.AuthViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ChangePasswordActivity : BaseToolbarActivity(), View.OnClickListener {

    private val binding by viewBinding(ActivityChangePasswordBinding::class.java)
    private val viewModel by viewModels<AuthViewModel>()

    /**
     * Each flag is true while its field is currently masked, so the first icon tap reveals the
     * text and the next one masks it again.
     */
    private var oldPassVisible = true
    private var newPassVisible = true
    private var confirmPassVisible = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.setClickListener(this)

        changeStatusBar(R.color.bluePrimaryColor, false)

        binding.passwordToolbar.setNavigationOnClickListener {
            finish()
        }

        val oldPassLayout = binding.oldPassInputLayout
        val oldPassEditText = binding.oldPassEdt
        oldPassEditText.transformationMethod = MaskTransformationMethod(0)
        // Each end icon switches its field between masked and plain text
        oldPassLayout.setEndIconOnClickListener {
            oldPassEditText.transformationMethod =
                if (oldPassVisible) null else MaskTransformationMethod(0)
            // Keeps the cursor at the end of the text after the transformation method is swapped.
            oldPassEditText.setSelection(oldPassEditText.length())
            oldPassVisible = !oldPassVisible
        }

        binding.newPassEdt.transformationMethod = MaskTransformationMethod(0)
        binding.newPassInputLayout.setEndIconOnClickListener {
            binding.newPassEdt.transformationMethod =
                if (newPassVisible) null else MaskTransformationMethod(0)
            binding.newPassEdt.setSelection(binding.newPassEdt.length())
            newPassVisible = !newPassVisible

        }

        binding.confirmPassEdt.transformationMethod = MaskTransformationMethod(0)
        binding.confirmPassInputLayout.setEndIconOnClickListener {
            binding.confirmPassEdt.transformationMethod =
                if (confirmPassVisible) null else MaskTransformationMethod(0)
            binding.confirmPassEdt.setSelection(binding.confirmPassEdt.length())
            confirmPassVisible = !confirmPassVisible
        }

        subscribeObservers()

    }

    private fun subscribeObservers() {

        viewModel.loading.observe(this) {
            binding.changePasswordProgressBar.show = it
        }

        viewModel.error.observe(this) { errorMessage ->
            errorMessage?.let {
                ToastAlert.makeText(this, it, Toast.LENGTH_SHORT).show()
            }
        }

        viewModel.success.observe(this) {
            when (it) {
                is ApiResponse.Success -> {
                    // Only status code 1 is acted on; any other success code leaves the screen
                    // unchanged.
                    when (it.statusCode) {
                        1 -> {
                            ToastAlert.makeText(
                                this,
                                it.data?.message!!,
                                Toast.LENGTH_LONG
                            ).show()
                            // finish() returns Unit, so also only sequences the navigation after
                            // finishing; the next screen is given by class name.
                            finish().also {
                                // By name: the personal-info screen (MyPersonalInfoActivity) is not in the build yet.
                                openActivityCustomAnimationWithFinish("com.renlaro.app.ui.activity.MyPersonalInfoActivity")
                            }
                        }
                    }
                }
                is ApiResponse.Failure -> {
                    // Server-side password rejections are shown on the matching input layout;
                    // status codes not listed here are ignored.
                    when (it.statusCode) {
                        INVALID_OLD_PASSWORD -> {
                            binding.oldPassInputLayout.showError(null)
                            binding.oldPassInputLayout.showError(getString(R.string.oldPassCondition))
                        }
                        INVALID_OLD_PASSWORD_FORMAT -> {
                            binding.oldPassInputLayout.showError(getString(R.string.oldPassCondition))
                        }
                        INVALID_NEW_PASSWORD_FORMAT -> {
                            binding.newPassInputLayout.showError(getString(R.string.newPassCondition))
                        }
                    }
                }
                is ApiResponse.ApiError -> {
                    ToastAlert.makeText(this, it.error.errorMessage!!, Toast.LENGTH_LONG).show()
                }
                is ApiResponse.NetworkError -> {
                    ToastAlert.makeText(
                        this,
                        this.resources.getString(R.string.network_error),
                        Toast.LENGTH_LONG
                    ).show()
                }
                is ApiResponse.Unauthorized -> {
                    ToastAlert.makeText(
                        this,
                        "This token with the id: id is not whitelisted by admin.",
                        Toast.LENGTH_LONG
                    ).show()
                }

            }
        }

    }

    override fun onClick(view: View?) {
        when (view) {
            binding.saveBtn -> {
                // When the old password is empty, its error is shown but validateInputs still
                // runs, so new and confirm errors appear in the same tap and the result is false
                // regardless. Otherwise all three errors are cleared first and validateInputs
                // decides.
                val oldCondition = if (binding.oldPassEdt.textOf().isEmpty()) {
                    binding.oldPassInputLayout.showError(getString(R.string.oldPassRequired))
                    validateInputs()
                    false
                } else {
                    binding.oldPassInputLayout.showError(null)
                    binding.newPassInputLayout.showError(null)
                    binding.confirmPassInputLayout.showError(null)
                    validateInputs()
                }
                if (oldCondition) {
                    // The request reads the three fields at launch time; the coroutine runs in the
                    // view model's scope, so it is cancelled only when the view model is cleared,
                    // not when this activity is recreated.
                    viewModel.viewModelScope.launch { viewModel.changePassword(
                        ChangePasswordRequest(
                            oldPassword = binding.oldPassEdt.textOf(),
                            newPassword = binding.newPassEdt.textOf(),
                            confirmPassword = binding.confirmPassEdt.textOf()
                        )
                    ) }
                }
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure, so only one new/confirm problem is
     * reported at a time. Example: new "abc1234" has 7 characters and fails the length rule before
     * the confirm field is looked at; new "abcd1234" with confirm "abcd1235" passes the length and
     * non-empty checks and fails on the mismatch. Branches that fail on the confirm field clear
     * the new-password error.
     */
    private fun validateInputs(): Boolean {
        return when {
            binding.newPassEdt.textOf().isEmpty() -> {
                binding.newPassInputLayout.showError(getString(R.string.newPassRequired))
                false
            }
            binding.newPassEdt.textOf().length < 8 -> {
                binding.newPassInputLayout.showError(getString(R.string.eightCharErr))
                false
            }
            binding.confirmPassEdt.textOf().isEmpty() -> {
                binding.newPassInputLayout.showError(null)
                binding.confirmPassInputLayout.showError(getString(R.string.confirmNewPassword))
                false
            }
            binding.newPassEdt.textOf() != binding.confirmPassEdt.textOf() -> {
                binding.newPassInputLayout.showError(null)
                binding.confirmPassInputLayout.showError(getString(R.string.confirmPassMatch))
                false
            }
            else -> {
                binding.newPassInputLayout.showError(null)
                binding.confirmPassInputLayout.showError(null)
                true
            }
        }
    }
}
