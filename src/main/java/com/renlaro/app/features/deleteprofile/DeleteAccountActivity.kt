package com.renlaro.app.features.deleteprofile

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doAfterTextChanged
import app.adapter.ViewBindingProperty
import app.deleteprofile.ui.DeleteAccountResultHandler
import com.renlaro.app.features.deleteprofile.databinding.ActivityDeleteAccountBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
internal class DeleteAccountActivity : AppCompatActivity() {

    private val binding: ActivityDeleteAccountBinding by ViewBindingProperty(ActivityDeleteAccountBinding::class.java, this)

    private val viewModel: DeleteAccountViewModel by viewModels()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        // The delete button is enabled only while the confirmation field holds non-blank text, so
        // whitespace alone keeps it disabled.
        binding.confirmDeleteEdt.doAfterTextChanged {
            binding.btnDelete.isEnabled = !it.isNullOrBlank()
        }
        // The typed text is not passed on; deleteAccount() runs on any click while the button is
        // enabled.
        binding.btnDelete.setOnClickListener { viewModel.deleteAccount() }


        viewModel.loading.observe(this) {
            DeleteAccountResultHandler(this, binding.root).safeHandle(it)
        }
        viewModel.error.observe(this) {
            DeleteAccountResultHandler(this, binding.root).safeHandle(it)
        }
        // Unlike the loading and error observers, this handler gets no root view and calls handle
        // rather than safeHandle.
        viewModel.deleteState.observe(this) {
            DeleteAccountResultHandler(this).handle(it)
        }
    }


}
