/*
 * Returns a lazily resolved owner's ViewModelStore for even case indices 0 to 28. Every other
 * index gets the owner's default creation extras, or CreationExtras.Empty when the owner has no
 * default factory.
 */
package app.leaderboard

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class DefaultViewModelProducer(val owner: Lazy<*>, val caseIndex: Int) : () -> Any {
    override fun invoke(): Any {
        when (caseIndex) {
            0, 2, 4, 6, 8, 10, 12, 14, 16, 18, 20, 22, 24, 26, 28 -> {
                // Reading owner.value forces the lazy. A value that is not a ViewModelStoreOwner
                // throws ClassCastException.
                return (owner.value as ViewModelStoreOwner).viewModelStore
            }
            else -> {
                return ((owner.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
        }
    }
}
