/*
 * Supplies the ViewModel factory for one of the fragment's three ViewModel delegates: the fragment
 * passes kind 0 for notifications, 1 for the year review and 2 for auth. All three branches
 * resolve the same way, so the kind does not change the result. The factory comes from the lazily
 * resolved owner when that owner offers a default factory, and otherwise from the fragment's own
 * default factory.
 */
package app.payment.setup

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ProfileStoreProvider(
    private val owner: ProfileFragment,
    private val ownerProvider: Lazy<ViewModelStoreOwner>,
    private val kind: Int
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {

    /**
     * Called by the ViewModel lazy only when it creates the ViewModel, so reading ownerProvider
     * here may be its first resolution.
     */
    override fun invoke(): ViewModelProvider.Factory {
        when (kind) {
            0 -> {
                val value = ownerProvider.value
                // The fragment passes itself as owner, and a Fragment offers a default factory, so
                // this is the path taken.
                val factoryOwner = value as? HasDefaultViewModelProviderFactory
                if (factoryOwner != null) {
                    val factory = factoryOwner.defaultViewModelProviderFactory
                    if (factory != null) {
                        return factory
                    }
                }
                // Fallback when the owner offers no default factory.
                return owner.defaultViewModelProviderFactory
            }
            1 -> {
                val value = ownerProvider.value
                val factoryOwner = value as? HasDefaultViewModelProviderFactory
                if (factoryOwner != null) {
                    val factory = factoryOwner.defaultViewModelProviderFactory
                    if (factory != null) {
                        return factory
                    }
                }
                return owner.defaultViewModelProviderFactory
            }
            else -> {
                val value = ownerProvider.value
                val factoryOwner = value as? HasDefaultViewModelProviderFactory
                if (factoryOwner != null) {
                    val factory = factoryOwner.defaultViewModelProviderFactory
                    if (factory != null) {
                        return factory
                    }
                }
                return owner.defaultViewModelProviderFactory
            }
        }
    }
}
