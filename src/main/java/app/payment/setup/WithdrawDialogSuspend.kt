/*
 * Builds and shows the withdrawal amount dialog for one transfer type and platform. It converts
 * the wallet balance into the display currency, rounds it to the decimal limit that Remote Config
 * gives for the transfer type, and prefills the input with it. The input is restricted by a
 * decimal-digit filter and watched by AmountInputWatcher. The confirm button hands the typed
 * amount to a DispatchLambda in mode 0, which launches the withdrawal on the fragment's default
 * dispatcher.
 */
package app.payment.setup

import android.graphics.drawable.ColorDrawable
import android.text.InputFilter
import android.view.LayoutInflater
import android.widget.TextView
import base.BaseDialog
import app.config.RemoteConfigLog
import api.ApiClient
import com.renlaro.app.R
import preferences.AppPreferences
import app.dialog.AmountClickListener
import app.dialog.ButtonClickListener
import app.dialog.NoOpAction
import app.localization.CurrencyFormatter
import app.question.ui.AmountInputWatcher
import com.renlaro.app.core.data.model.response.ExchangeRateCurrency
import com.renlaro.app.databinding.DialogWithdrawAmountInputBinding
import input.DecimalDigitsInputFilter
import kotlinx.coroutines.CoroutineScope

class WithdrawDialogSuspend(
    @JvmField val fragment: WalletFragment,
    @JvmField val transferType: String,
    @JvmField val platformType: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The balance in the display currency, the one the amount is typed in.
        val amount = CurrencyFormatter.exchangeAmount(fragment.walletBalance)
        val context = fragment.requireContext()
        // The argument order here puts platformType before transferType, the reverse of this
        // class's constructor. DispatchLambda passes them on to LaunchWithdrawSuspend in that same
        // order.
        val onAmountConfirmed = DispatchLambda(fragment, platformType, transferType, 0)
        val viewModel = fragment.viewModel
        // The home view model holds no Remote Config values of its own: the app's config has them.
        val remoteConfig = RemoteConfigLog.getInstance()
        // Unknown transfer types fall back to the PayPal limit. For example, if the PayPal limit
        // is 2, any unrecognised type also allows two decimal places.
        val maxDecimals = when (transferType) {
            "Bank" -> remoteConfig.getLong("max_decimal_digits_for_bank_withdrawal_amount")
            "PayPal" -> remoteConfig.getLong("max_decimal_digits_for_paypal_withdrawal_amount")
            "Mobile" -> remoteConfig.getLong("max_decimal_digits_for_mobile_money_withdrawal_amount")
            else -> remoteConfig.getLong("max_decimal_digits_for_paypal_withdrawal_amount")
        }.toInt()
        val noOpAction = NoOpAction.NOOP_FOURTH
        try {
            val decimal = CurrencyFormatter.roundToScale(maxDecimals, amount)
            val dialog = BaseDialog(context, 0)
            dialog.requestWindowFeature(1)
            dialog.setCancelable(true)
            // Pressing back closes the dialog, but a tap outside it does not.
            dialog.setCanceledOnTouchOutside(false)
            val window = dialog.window
            if (window != null) {
                window.setBackgroundDrawable(ColorDrawable(0))
                val attributes = window.attributes
                if (attributes != null) {
                    attributes.windowAnimations = R.style.DialogAnimation
                }
            }
            val binding = DialogWithdrawAmountInputBinding.inflate(LayoutInflater.from(context))
            dialog.setContentView(binding.root)
            val amountInputLayout = binding.amountInputLayout
            val currency = ApiClient.gson.fromJson(
                AppPreferences.preferences.getString("EXCHANGE_CURRENCY", null),
                ExchangeRateCurrency::class.java
            )
            // With no stored exchange currency, or one lacking a source currency, the prefix falls
            // back to a dollar sign.
            amountInputLayout.prefixText = currency?.source?.currency ?: "$"
            // Assigning filters replaces any filters set by the layout, so the decimal limit is
            // the only filter left.
            binding.amountInputText.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter(maxDecimals))
            val amountInputText: TextView = binding.amountInputText
            amountInputText.addTextChangedListener(AmountInputWatcher(binding, context, decimal, 1))
            // The watcher is added before this prefill, so setting the rounded balance already
            // passes through AmountInputWatcher.
            binding.amountInputText.setText(decimal.toString())
            // Confirming goes through AmountClickListener, which holds the binding, the dialog and
            // the mode-0 DispatchLambda that starts the withdrawal.
            binding.positiveBtn.setOnClickListener(AmountClickListener(binding, onAmountConfirmed, dialog, context))
            binding.negativeBtn.setOnClickListener(ButtonClickListener(noOpAction, dialog, 3))
            val dialogWindow = dialog.window
            if (dialogWindow != null) {
                dialogWindow.setLayout(-1, -2)
            }
            dialog.show()
        } catch (e: Exception) {
            // Failures while building the dialog are ignored.
        }
    }
}
