/*
 * Routes one value to a WalletFragment action chosen by selector, casting the argument to the type
 * that action expects, so a mismatched value throws ClassCastException. Selector 4 refreshes the
 * list and starts a review request whose result ReviewRequestHandler consumes. The fallback branch
 * maps a payment type name to a wallet action.
 */
package app.payment.setup

import com.google.android.play.core.review.ReviewManager
import com.kennyc.view.MultiStateView
import com.renlaro.app.R
import com.renlaro.app.core.data.model.response.TransactionListResponse
import app.dialog.DialogHelper
import app.localization.CurrencyFormatter
import timber.log.Timber

class TransactionUiCallback(private val fragment: WalletFragment, private val selector: Int) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when(selector) {
            0-> { fragment.transactionAdapter.refresh() }
            1-> {
                val msg = it as String?
                DialogHelper.showDialog(
                    context = fragment.requireContext(),
                    message = msg,
                    cancelable = true
                )
            }
            2-> {
                // A null argument fails this cast, so the loading state needs a real Boolean.
                when (it as Boolean) {
                    true -> fragment.showLoading()
                    else -> fragment.hideLoading()
                }
            }

            3-> {
                val response = it as TransactionListResponse
                fragment.walletBalance = response.walletAmount
                fragment.binding.tvTotalBalance.text =
                    CurrencyFormatter.formatWithSecondary(response.walletAmount, false, true)
                // An empty list leaves the view state as it was; only a non-empty one switches to
                // content.
                if (response.transactions.isNotEmpty()) {
                    fragment.binding.walletMsv.viewState = MultiStateView.ViewState.CONTENT
                }
                // The swipe spinner is stopped in every case once a response arrives.
                fragment.binding.walletSwipe.isRefreshing = false
            }
            4-> {
                fragment.transactionAdapter.refresh()
                val reviewManager = fragment.lazyValue.value as ReviewManager
                val startReviewFlow = reviewManager.requestReviewFlow()
                startReviewFlow.addOnCompleteListener(
                    ReviewRequestHandler(fragment)
                )
            }

            else -> {
                // Mobile and Bank both use the Flutterwave provider and differ only in method and
                // label.
                when (it as String) {
                    "Mobile" -> fragment.launchWalletAction("Flutterwave", "Mobile", R.string.mobile_money_method)
                    "Bank" -> fragment.launchWalletAction("Flutterwave", "Bank", R.string.bank_transfer)
                    "PayPal" -> fragment.launchWalletAction("PayPal", "PayPal", R.string.paypal_account)
                    else -> Timber.e("Unknown payment type selected")
                }
            }
        }
    }
}
