package app.personal

import kotlin.Function0

class ActivityViewModelSource(
    private val fragment: AddPersonalDetailFragment,
    private val index: Int,
) : Function0<Any> {

    /**
     * Supplies the hosting activity's view model store, creation extras or
     * factory, depending on [index]; any other index returns the fragment itself.
     */
    override fun invoke(): Any = when (index) {
        // Indices come in groups of three, each group asking for store, creation extras and
        // factory in that order.
        0, 3, 6 -> fragment.requireActivity().viewModelStore
        1, 4, 7 -> fragment.requireActivity().defaultViewModelCreationExtras
        2, 5, 8 -> fragment.requireActivity().defaultViewModelProviderFactory
        else -> fragment
    }
}
