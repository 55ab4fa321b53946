/*
 * Supplies a view model factory: the lazily resolved owner's default factory when that owner
 * offers one, otherwise the fragment's own default factory.
 */
package app.payment.setup

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Delegate helper to provide ViewModelProvider.Factory safely, handling null cases.
 */
private class ActivityFactoryProvider(
    private val kind: Int,
    private val fragment: EducationDetailFragment,
    private val lazyOwner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Kind 0 and every other kind take the same lookup, so the factory returned does not
        // depend on kind.
        return when (kind) {
            // Reading lazyOwner.value resolves the owner on the first call; an owner that does not
            // implement HasDefaultViewModelProviderFactory gives null here, and the elvis then
            // falls back to the fragment.
            0 -> (lazyOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory
            else -> (lazyOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory
        }
    }
}
