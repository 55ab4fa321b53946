/*
 * Hosts the bank-account connection screen and closes itself when the toolbar's back arrow is
 * tapped or when its view model reports a successful submission.
 */
package com.renlaro.app.ui.paymentaccount

import app.callbacks.BaseInjectingActivity

import android.os.Bundle
import androidx.activity.viewModels
import app.ui2.HostActivity
import com.renlaro.app.databinding.ActivityConnectBankAccountBinding
import dagger.hilt.android.AndroidEntryPoint
import viewbinding.ViewBindingProperty

@AndroidEntryPoint
class ConnectBankAccountActivity : BaseInjectingActivity(11) {
    private val binding by ViewBindingProperty(ActivityConnectBankAccountBinding::class.java, this)
    private val viewModel: PaymentAccountViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { finish() }

        // Fragments of this activity that use activityViewModels share this same view model
        // instance, so their submissions can close the activity.
        viewModel.submitted.observe(this) { submitted ->
            if (submitted) {
                finish()
            }
        }
    }
}
