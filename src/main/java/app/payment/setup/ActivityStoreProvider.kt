/*
 * Callers pick a value by number and must cast the Any result themselves: kinds 0 and 3 give the
 * store, 1 and 4 the creation extras, 2 and 5 the factory, and any other number the fragment.
 */
package app.payment.setup

/**
 * Supplies the activity's view model store, creation extras or factory, or the fragment itself, depending on [kind].
 */
private class ActivityStoreProvider(
    private val kind: Int,
    private val fragment: EducationDetailFragment
) : () -> Any {
    /**
     * Every branch but the last calls requireActivity, which throws IllegalStateException while
     * the fragment is not attached, so only the fallback kind is usable before attachment.
     */
    override fun invoke(): Any {
        return when (kind) {
            0, 3 -> {
                // Splitting 0 from 3 reads the same activity store either way.
                val store = when (kind) {
                0 -> {
                    (fragment.requireActivity().viewModelStore)
                } else -> {
                    (fragment.requireActivity().viewModelStore)
                }
                }

                store
            }
            1, 4 -> fragment.requireActivity().defaultViewModelCreationExtras
            2, 5 -> kotlin.run {
                when (kind) {
                    2 -> {
                        fragment.requireActivity().defaultViewModelProviderFactory
                    }
                    else -> {
                        fragment.requireActivity().defaultViewModelProviderFactory
                    }
                }
            }
            else -> fragment
        }
    }
}
