/*
 * Supplies view-model plumbing by index: 0 to 2 read the store, creation extras and factory from
 * the hosting activity.
 */
package app.payment.setup

class FragmentOwnerAccessor(
    private val index: Int,
    private val fragment: PaymentMethodsFragment,
) : () -> Any {
    override fun invoke(): Any = when (index) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        2 -> fragment.requireActivity().defaultViewModelProviderFactory
        // Every index from 3 upward returns the fragment itself.
        3 -> fragment
        4 -> fragment
        else -> fragment
    }
}
