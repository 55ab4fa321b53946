/*
 * Hosts the payment-connection flow in a single container, starting with a BankAccountFragment
 * whose SKIP_ALLOWED argument is false. The system back press and both toolbar back views share
 * one handler. From step index 2 it steps BankAccountFragment back to step 1; in every other case
 * it lets a normal back press through.
 */
package com.renlaro.app.ui.activity

import android.os.Bundle
import androidx.core.os.bundleOf
import app.payment.setup.BankAccountFragment
import app.paymentaccount.ui.ConnectPaymentAccountFragment
import com.renlaro.app.R
import com.renlaro.app.databinding.ActivityConnectPaymentBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ConnectPaymentActivity : BaseToolbarActivity() {

    private lateinit var binding: ActivityConnectPaymentBinding

    override fun onBackPressed() {
        handleBackPress()
    }

    private fun handleBackPress() {
        val fragmentList = supportFragmentManager.fragments
        // The last fragment in the manager's list is treated as the visible one; last() throws if
        // the list is empty.
        val currentFragment = fragmentList.last()
        if (currentFragment is BankAccountFragment) {
            if (currentFragment.currentStepIndex == 2) {
                currentFragment.replaceStepFragment(
                    ConnectPaymentAccountFragment(),
                    1
                )
            } else {
                onBackPressedDispatcher.onBackPressed()
            }
        } else
            onBackPressedDispatcher.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConnectPaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        changeStatusBar(R.color.bluePrimaryColor, false)
        setupHeader(getString(R.string.connectPayment))

        // On recreation the fragment manager restores the fragment itself, so it is added only on
        // a fresh start to avoid a second copy.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            add(
                R.id.payoutFragmentView,
                BankAccountFragment().apply {
                    arguments = bundleOf("bank.SKIP_ALLOWED" to false)
                }
            )
        }.commit()

        binding.tool.ivBack.setOnClickListener {
            handleBackPress()
        }
        binding.tool.backView.setOnClickListener {
            handleBackPress()
        }

    }

    companion object {
        const val initialTab = 0
    }
}
