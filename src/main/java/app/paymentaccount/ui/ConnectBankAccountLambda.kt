package app.paymentaccount.ui

import com.renlaro.app.ui.paymentaccount.ConnectBankAccountActivity

/**
 * Supplies the view-model factory, store or creation extras of
 * [ConnectBankAccountActivity], selected by [switchIndex].
 *
 * @param activity the [ConnectBankAccountActivity] instance to delegate to
 * @param switchIndex  0 → defaultViewModelProviderFactory
 *                     1 → viewModelStore
 *                     otherwise → defaultViewModelCreationExtras
 */
class ConnectBankAccountLambda(
    private val activity: ConnectBankAccountActivity,
    private val switchIndex: Int,
) : () -> Any {
    /**
     * Any index other than 0 or 1 falls through to creation extras, so a mistyped index yields
     * extras rather than an error.
     */
    override fun invoke(): Any = when (switchIndex) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
