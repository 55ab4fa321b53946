/*
 * Returns one of the activity's view-model factory, store or creation extras, selected by kind: 0,
 * 1, or any other value.
 */
package app.deleteprofile.ui

import com.renlaro.app.features.deleteprofile.DeleteAccountActivity

class DeleteAccountStoreProvider(val activity: DeleteAccountActivity, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
