/*
 * Hosts the mobile-money connect screen: the toolbar's navigation button goes through the back
 * dispatcher, and the activity finishes once the view model's submitted event arrives. The view
 * model is activity-scoped, so fragments here using activityViewModels share it.
 */
package com.renlaro.app.ui.paymentaccount

import app.callbacks.BaseInjectingActivity

import viewbinding.ViewBindingProperty
import android.os.Bundle
import androidx.activity.viewModels
import com.renlaro.app.databinding.ActivityConnectMobileMoneyAccountBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ConnectMobileMoneyAccountActivity : BaseInjectingActivity(12) {

    private val binding by ViewBindingProperty(ActivityConnectMobileMoneyAccountBinding::class.java, this)

    private val viewModel: PaymentAccountViewModel by viewModels()

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Setup listeners
        binding.toolbar.setNavigationOnClickListener {
            // Going through the dispatcher lets registered back callbacks run before the default
            // behaviour.
            onBackPressedDispatcher.onBackPressed()
        }
        // Setup observers
        viewModel.submitted.observe(this) {
            // Any value, true or false, closes the screen.
            finish()
        }
    }

}
