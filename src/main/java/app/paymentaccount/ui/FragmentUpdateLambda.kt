/*
 * Applies single-value results from the view models to the connect-bank fragment: loading flags
 * toggle the button loader, success events show a message, an account error marks the account
 * field, and fresh bank or branch lists replace the fragment's own lists. The switch index is
 * fixed when the instance is built, so each instance handles one stream. Indexes 0 and 4 do the
 * same thing. The branch case also uses the fragment's selected country to decide whether to show
 * the branch code group.
 */
package app.paymentaccount.ui

import android.graphics.drawable.Drawable
import com.renlaro.app.R
import com.renlaro.app.core.data.model.response.BankBranchInfo
import com.renlaro.app.core.data.model.response.BankInfo
import com.renlaro.app.core.data.model.response.PaymentAccount
import com.renlaro.app.ui.paymentaccount.ConnectFlutterWaveBankFragment
import app.payout.BankCountries
import util.showMessage

/**
 * Single-argument callbacks of [ConnectFlutterWaveBankFragment].
 *
 * Switch index mapping:
 *   0 → loading flag (Boolean) → showBtLoading / hideBtLoading
 *   1 → payment account added (PaymentAccount) → message + view model update
 *   2 → account added (Unit) → message
 *   3 → account error (Unit) → error label update
 *   4 → loading flag (Boolean) → showBtLoading / hideBtLoading
 *   5 → banks list → banks list update
 *   6 → branches list → branches list update + branch code group visibility
 */
class FragmentUpdateLambda(
    private val fragment: ConnectFlutterWaveBankFragment,
    private val switchIndex: Int,
) : (Any?) -> Any {
    /**
     * Each branch casts the value to the type its stream carries; a value of another type throws
     * ClassCastException.
     */
    override fun invoke(value: Any?): Any {
        return when (switchIndex) {
            // ─────────────────────────────────────────────────────────────────
            // Loading indicator
            // ─────────────────────────────────────────────────────────────────
            0 -> {
                // true shows the button loader and false hides it.
                if (value as Boolean) fragment.showBtLoading()
                else fragment.hideBtLoading()
                Unit
            }
            // ─────────────────────────────────────────────────────────────────
            // Payment account added
            // ─────────────────────────────────────────────────────────────────
            1 -> {
                value as PaymentAccount
                // activity is null when the fragment is detached; the message is then skipped, but
                // the account is still submitted.
                val ctx = fragment.activity
                if (ctx != null) {
                    ctx.showMessage(
                        fragment.getString(R.string.paymentAccountNumberAdded),
                    )
                }
                // After the payment account is added, the payment account view model is asked to
                // submit the account.
                fragment.paymentAccountViewModel.submitAccount()
                Unit
            }
            // ─────────────────────────────────────────────────────────────────
            // Account added (Unit sentinel)
            // ─────────────────────────────────────────────────────────────────
            2 -> {
                // The value is only type-checked as Unit; the event itself triggers the message.
                value as Unit
                val ctx = fragment.activity
                if (ctx != null) {
                    ctx.showMessage(
                        fragment.getString(R.string.bankAccountSuccessfullyAdded),
                    )
                }
                Unit
            }
            // ─────────────────────────────────────────────────────────────────
            // Account error → update error label on the field
            // ─────────────────────────────────────────────────────────────────
            3 -> {
                value as Unit
                // The label comes from BankCountries; when it is null, the error is cleared and
                // error display is turned off.
                val errorLabel = BankCountries.invalidAccountMessage
                val accountLayout = fragment.getBinding2().bankAccountInputLayout
                accountLayout.setError(errorLabel)
                // Removes the error icon, so only the error text is shown.
                accountLayout.setErrorIconDrawable(null as Drawable?)
                accountLayout.setErrorEnabled(errorLabel != null)
                Unit
            }
            // ─────────────────────────────────────────────────────────────────
            // Loading indicator
            // ─────────────────────────────────────────────────────────────────
            4 -> {
                if (value as Boolean) fragment.showBtLoading()
                else fragment.hideBtLoading()
                Unit
            }
            // ─────────────────────────────────────────────────────────────────
            // Banks list updated
            // ─────────────────────────────────────────────────────────────────
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val banks = value as List<BankInfo>?
                fragment.banks.clear()
                // The fragment's list is cleared and refilled in place rather than replaced; a
                // null list throws NullPointerException after the clear, which leaves the list
                // empty.
                fragment.banks.addAll(banks!!)
                Unit
            }
            // ─────────────────────────────────────────────────────────────────
            // Branches list updated
            // ─────────────────────────────────────────────────────────────────
            else -> {
                @Suppress("UNCHECKED_CAST")
                val branches = value as List<BankBranchInfo>?
                fragment.branches.clear()
                // As with banks, the list is refilled in place, and a null value throws after the
                // clear.
                fragment.branches.addAll(branches!!)
                // Example: a selected country that has a destination branch code and three
                // branches gives VISIBLE; an empty list or no selected country gives GONE.
                val groupVisible = fragment.selectedCountry != null &&
                    fragment.selectedCountry!!.hasDestinationBranchCode() &&
                    branches != null &&
                    branches.isNotEmpty()
                // 0 is View.VISIBLE and 8 is View.GONE.
                fragment.getBinding2().bankExtraMetadata.groupDestinationBranchCode
                    .setVisibility(if (groupVisible) 0 else 8)
                Unit
            }
        }
    }
}
