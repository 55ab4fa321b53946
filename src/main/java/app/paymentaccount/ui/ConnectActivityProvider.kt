package app.paymentaccount.ui

import com.renlaro.app.ui.paymentaccount.ConnectMobileMoneyAccountActivity

/**
 * Supplies the activity's view model factory (0), store (1) or creation extras (any other).
 */
class ConnectActivityProvider(
    private val activity: ConnectMobileMoneyAccountActivity,
    private val kind: Int,
) : () -> Any {
    /**
     * This kind order differs from FragmentOwnerProvider: here 0 is the factory and 1 the store.
     */
    override fun invoke(): Any = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
