/*
 * Checks the typed withdrawal amount on click. A positive number goes to positiveListener and
 * closes the dialog; anything else shows the valid_amount error and leaves the dialog open.
 */
package app.dialog

import android.content.Context
import android.view.View

import com.renlaro.app.R
import com.renlaro.app.databinding.DialogWithdrawAmountInputBinding

import base.BaseDialog

class AmountClickListener(
    val binding: DialogWithdrawAmountInputBinding,
    val positiveListener: Function1<Double, Any?>,
    val dialog: BaseDialog,
    val context: Context
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Text that does not parse, such as "abc", becomes 0.0, so it fails the check just like a
        // negative value.
        val amount = binding.amountInputText.text.toString().toDoubleOrNull() ?: 0.0
        if (amount > 0.0) {
            with(binding.amountInputLayout) {
                error = null
                isErrorEnabled = false
                errorIconDrawable = null
            }
            positiveListener(amount)
            dialog.dismiss()
        } else {
            binding.amountInputLayout.apply {
                isErrorEnabled = true
                error = context.getString(R.string.valid_amount)
                errorIconDrawable = null
            }
        }
    }
}
