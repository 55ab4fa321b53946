/*
 * Returns a view model provider factory for the lazily resolved store owner. It uses the owner's
 * default factory if the owner implements HasDefaultViewModelProviderFactory, and otherwise the
 * fragment's default factory.
 */
package app.personal

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Function0
import kotlin.Lazy

/** Uses the owner's default factory when it has one, else the fragment's. */
class ViewModelFactoryResolver(
    private val fragment: AddPersonalDetailFragment,
    private val viewModelLazy: Lazy<ViewModelStoreOwner>,
    private val index: Int,
) : Function0<Any> {

    override fun invoke(): Any = when (index) {
        // Reading viewModelLazy.value resolves the owner on first use; index 0, 1 and any other
        // value all yield the same result.
        0 -> (viewModelLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory

        1 -> (viewModelLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory

        else -> (viewModelLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
