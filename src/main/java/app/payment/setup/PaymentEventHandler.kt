/*
 * Routes observed values to the fragment by index: strings open an error dialog, booleans show or
 * hide loading, index 4 opens the account flow, and any other index requests a survey.
 */
package app.payment.setup

import app.dialog.showMessageDialog

class PaymentEventHandler(
    // Selects which observer of the fragment this instance acts as.
    private val index: Int,
    private val fragment: PaymentMethodsFragment,
) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        when (index) {
            0 -> showMessageDialog(fragment.requireContext(), message = value as String?, isError = true)
            // Casting a null or non-Boolean value here throws.
            1 -> if (value as Boolean) fragment.showLoading() else fragment.hideLoading()
            2 -> showMessageDialog(fragment.requireContext(), message = value as String?, isError = true)
            3 -> if (value as Boolean) fragment.showLoading() else fragment.hideLoading()
            4 -> fragment.openAccountFlow()
            5 -> showMessageDialog(fragment.requireContext(), message = value as String?, isError = true)
            6 -> if (value as Boolean) fragment.showLoading() else fragment.hideLoading()
            else -> fragment.personalViewModel.requestSurvey()
        }
        // Returns Unit so the instance fits the (Any?) -> Any function type.
        return Unit
    }
}
