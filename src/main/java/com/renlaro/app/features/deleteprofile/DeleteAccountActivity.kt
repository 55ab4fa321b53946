package com.renlaro.app.features.deleteprofile

import app.callbacks.BaseInjectingActivity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import viewbinding.ViewBindingProperty
import app.deleteprofile.ui.DeleteAccountClickListener
import app.deleteprofile.ui.DeleteAccountResultHandler
import com.renlaro.app.features.deleteprofile.databinding.ActivityDeleteAccountBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DeleteAccountActivity : BaseInjectingActivity(1) {

    val binding: ActivityDeleteAccountBinding by ViewBindingProperty(ActivityDeleteAccountBinding::class.java, this)

    val viewModel: DeleteAccountViewModel by viewModels()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        // The delete button is enabled only while the confirmation field holds non-blank text, so
        // whitespace alone keeps it disabled.
        binding.confirmDeleteEdt.doAfterTextChanged {
            binding.btnDelete.isEnabled = !it.isNullOrBlank()
        }
        // Kind 1 asks for confirmation only when the typed word is exactly DELETE; the deletion
        // runs from that dialog.
        binding.btnDelete.setOnClickListener(DeleteAccountClickListener(this, 1))


        viewModel.loading.observe(this) {
            DeleteAccountResultHandler(this, 0).invoke(it)
        }
        viewModel.error.observe(this) {
            DeleteAccountResultHandler(this, 1).invoke(it)
        }
        // Unlike the loading and error observers, this handler's kind shows the non-cancelable
        // "account deleted" dialog.
        viewModel.deleteState.observe(this) {
            DeleteAccountResultHandler(this, 2).invoke(it)
        }
    }



}
