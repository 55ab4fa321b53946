/*
 * Re-checks the amount after every edit, so the error and the confirm button follow the text as it
 * is typed. Only kind 1 reacts, and other kinds leave the field alone.
 */
package app.question.ui

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import app.localization.CurrencyFormatter
import com.renlaro.app.R
import com.renlaro.app.databinding.DialogWithdrawAmountInputBinding
import java.math.BigDecimal

/**
 * Watches an amount field against a limit. Kind 1 (the withdrawal dialog): an amount above
 * [limit], the balance, shows an error and disables the confirm button.
 */
class AmountInputWatcher(
    private val binding: DialogWithdrawAmountInputBinding,
    private val context: Context,
    private val limit: BigDecimal,
    private val kind: Int
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            1 -> {
                // Blank or non-numeric text (such as "1.2.3") parses to null and counts as within
                // the limit, so the error clears and the button is enabled.
                val amount = s?.toString()?.toBigDecimalOrNull()
                // The `>` here compares by value, so "10.00" against a limit of 10 is not too
                // much.
                val tooMuch = amount != null && amount > limit
                binding.amountInputLayout.isErrorEnabled = tooMuch
                binding.amountInputLayout.error = if (tooMuch) {
                    context.getString(R.string.amount_more_than_balance,
                        CurrencyFormatter.formatWithSecondary(limit.toDouble(), true, false))
                } else null
                binding.positiveBtn.isEnabled = !tooMuch
            }
        }
    }
}
