/*
 * Resolves a view-model provider factory the same way for every index: the lazy owner's default
 * factory if it offers one, otherwise the fragment's own default factory.
 */
package app.payment.setup

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class ViewModelFactoryResolver(
    private val index: Int,
    private val fragment: PaymentMethodsFragment,
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> Any {
    override fun invoke(): Any = when (index) {
        // Reading owner.value creates the lazy owner on first use.
        0 -> owner.value.let {
            if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelProviderFactory else null
        } ?: fragment.defaultViewModelProviderFactory
        1 -> owner.value.let {
            if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelProviderFactory else null
        } ?: fragment.defaultViewModelProviderFactory
        2 -> owner.value.let {
            if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelProviderFactory else null
        } ?: fragment.defaultViewModelProviderFactory
        else -> owner.value.let {
            if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelProviderFactory else null
        } ?: fragment.defaultViewModelProviderFactory
    }
}
