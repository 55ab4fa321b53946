/*
 * Returns one of three view-model values of the activity, picked by action: 0 and 3 give the
 * default factory, 1 and 4 the store, and 2 or any other number the creation extras.
 */
package app.otp

import com.renlaro.app.ui.otp.OtpVerificationActivity

// Supplies values of the activity; [action] selects which one.
internal class OtpDataSupplier(
    private val activity: OtpVerificationActivity,
    private val action: Int,
) : () -> Any? {

    override fun invoke(): Any? =
        when (action) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            2 -> activity.defaultViewModelCreationExtras
            3 -> activity.defaultViewModelProviderFactory
            4 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
}
