/*
 * Lets the user request a certificate by attaching an image and writing a description. A tap on
 * the image opens a file source chooser, whose callback fills selectedFile. A tap on next checks
 * both inputs and, when both are present, builds a multipart request and hands it to the view
 * model. onCreate wires clicks through the binding and observes the view model's redirect, message
 * and error events, which decide what happens after the request.
 */
package com.renlaro.app.ui.helpcenter.certificate

import app.ui.BaseActivity
import android.content.ActivityNotFoundException
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import app.callbacks.ObserverWrapper
import com.renlaro.app.R
import com.renlaro.app.databinding.ActivityRequestCertificateBinding
import dagger.hilt.android.AndroidEntryPoint
import handlers.CertificateEventHandler
import inputs.TextFields
import java.io.File
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import navigation.NavigationHelper
import outlets.FilePickCallback
import viewbinding.ViewBindingProperty
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import widgets.InputLayoutErrors

@AndroidEntryPoint
class RequestCertificateActivity : BaseActivity(), View.OnClickListener {
    val binding: ActivityRequestCertificateBinding by
        ViewBindingProperty(ActivityRequestCertificateBinding::class.java, this)
    private val viewModel: RequestCertificateViewModel by viewModels()
    /**
     * Null until a file is picked, and submission requires it to be set.
     */
    var selectedFile: File? = null

    override fun onClick(view: View?) {
        if (view == binding.image) {
            try {
                // The picked file only replaces selectedFile when the picker returns; a cancelled
                // pick keeps any earlier choice.
                helper.showSourceChooser(false, FilePickCallback(this, 4))
            } catch (e: ActivityNotFoundException) {
                // Shown when no activity can handle the chooser's intent.
                val dialogBuilder = AlertDialogBuilder(this)
                dialogBuilder.setTitle(R.string.secure_transmission_title)
                dialogBuilder.setMessage(R.string.secure_transmission_message)
                dialogBuilder.setPositiveButton(R.string.label_ok, null)
                dialogBuilder.show()
            }
        } else if (view == binding.btnNext) {
            // Four outcomes follow. With neither input, both errors show. A description without a
            // file shows only the image error, and a file without a description marks only the
            // field. With both inputs, the request is submitted.
            val descEmpty: Boolean = binding.descEdt.text?.isEmpty() ?: true
            if (!descEmpty || selectedFile != null) {
                if (selectedFile == null) {
                    val img: String = getString(R.string.msg_required_image)
                    showError(img)
                } else {
                    val descEmpty3 = binding.descEdt.text?.isEmpty() ?: true
                    if (descEmpty3) {
                        val requiredField: String? = getString(R.string.msg_required_field)
                        binding.descInputLayout.error = requiredField
                        binding.descInputLayout.errorIconDrawable = null
                        binding.descInputLayout.isErrorEnabled = requiredField != null
                    } else {
                        // Clears any field error left by an earlier failed attempt before
                        // submitting.
                        InputLayoutErrors.modifyStickyErrorMessage(binding.descInputLayout, "descInputLayout", null, null, false)
                        // Safe to unwrap: this branch is only reached after selectedFile was checked
                        // non-null above.
                        val media = selectedFile!!
                        val attachment = MultipartBody.Part.createFormData(
                            "attachment",
                            media.name,
                            media.asRequestBody("image/*".toMediaType())
                        )
                        // Passing null leaves the description part without a media type.
                        val description = TextFields.read(binding.descEdt).toRequestBody(null)
                        // Launched in viewModelScope so the request is tied to the view model's
                        // lifetime rather than the activity's.
                        viewModel.viewModelScope.launch {
                            viewModel.requestCertificate(attachment, description)
                        }
                    }
                }
            } else {
                val img: String = getString(R.string.msg_required_image)
                showError(img)
                val requiredField: String? = getString(R.string.msg_required_field)
                binding.descInputLayout.error = requiredField
                binding.descInputLayout.errorIconDrawable = null
                binding.descInputLayout.isErrorEnabled = requiredField != null
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NavigationHelper.setStatusBarColor(this@RequestCertificateActivity, R.color.body_bg, false)
        binding.setClickListener(this@RequestCertificateActivity)
        val title: String = getString(R.string.label_he_certivicate)
        setToolbarTitle(title)
        // Each event gets its own handler bound to the activity. Each is observed with the
        // activity as lifecycle owner, so delivery stops when the activity is destroyed.
        viewModel.redirectEvent.observe(this, ObserverWrapper(24, CertificateEventHandler(this, 0)))
        viewModel.messageEvent.observe(this, ObserverWrapper(24, CertificateEventHandler(this, 1)))
        viewModel.errorEvent.observe(this, ObserverWrapper(24, CertificateEventHandler(this, 2)))
    }
}
