/*
 * Guards a one-field activation form: the first name is checked on every edit, on every state
 * emission from ActivationViewModel and on submit, and only a non-empty value lets submit proceed.
 * The view model's loading flag drives the progress bar, and its error messages appear as toasts.
 * Toolbar navigation and the system back press both open the same leave-confirmation dialog
 * instead of closing the screen directly.
 */
package com.renlaro.app.ui.activation

import android.content.DialogInterface
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import app.callbacks.DialogClickListener
import com.renlaro.app.R
import com.renlaro.app.databinding.ActivityActivationFlowBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ActivationActivity : BaseScreenActivity() {

    private val binding by viewBinding(ActivityActivationFlowBinding::class.java)

    private val viewModel: ActivationViewModel by viewModels()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.activationToolbar.setNavigationOnClickListener {
            showAlertDialog()
        }

        // Registered with this activity as lifecycle owner and enabled from the start, so every
        // back press is intercepted while the screen is active and only the dialog's Yes closes
        // it.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    showAlertDialog()
                }
            }
        )

        initListeners()
        initObserver()
    }

    private fun initObserver() {
        viewModel.loading.observe(this) { isLoading ->
            binding.profProcessBar.show = isLoading
        }

        viewModel.error.observe(this) { errorMessage ->
            errorMessage?.let {
                Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
            }
        }

        // The emitted value is ignored; each emission just re-runs the first-name check, so the
        // field's error matches the text at that moment.
        viewModel.state.observe(this) {
            validateFirstName()
        }

    }

    private fun initListeners() {

        // A valid form completes the activation: DialogClickListener's kind 3 opens home and
        // closes every screen below.
        binding.btnSubmit.setOnClickListener {
            if (validateFirstName()) {
                DialogClickListener(this, 3).onClick(null, DialogInterface.BUTTON_POSITIVE)
            }
        }

        binding.firstNameEdt.doAfterTextChanged {
            validateFirstName()
        }
    }

    /**
     * Returns true and clears the layout error when the field holds any text, otherwise shows the
     * mandatory message and returns false; only the submit handler uses the return value, the
     * other callers rely on the side effect.
     */
    private fun validateFirstName(): Boolean {
        val firstNameET = binding.firstNameEdt.textOf()
        if (firstNameET.isEmpty()) {
            binding.firstNameInputLayout.showError(R.string.mandatory)
            return false
        } else {
            binding.firstNameInputLayout.error = null
            return true
        }
    }

    private fun showAlertDialog() {
        val builder = AlertDialogBuilder(this)
        builder.setTitle(R.string.Activation)
        builder.setMessage(R.string.actHasNotCompletedMsg)
        // No needs no handler: the dialog dismisses itself and the screen stays open.
        builder.setNegativeButton(R.string.No, null)
        builder.setPositiveButton(R.string.Yes) { dialog, _ ->

            finish()
            dialog.dismiss()
        }
        builder.show()
    }
}
