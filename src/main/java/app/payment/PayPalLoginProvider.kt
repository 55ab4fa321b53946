/*
 * Supplies one of the activity's ViewModel plumbing objects by kind: 0 the default factory, 1 the
 * store, anything else the creation extras, all typed as Any.
 */
package app.payment

import com.renlaro.app.features.paypal.PayPalLoginActivity

class PayPalLoginProvider(val activity: PayPalLoginActivity, val kind: Int) : () -> Any {
    override fun invoke(): Any =
        when (kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
}
