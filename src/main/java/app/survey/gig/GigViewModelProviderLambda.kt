package app.survey.gig

/**
 * Variant 0 gives the gig view model's state. Variants 1–3 and 4–6 each supply store, extras and
 * factory from the activity, so both view models are shared with it.
 */
class GigViewModelProviderLambda(
    private val fragment: GigQuestionFragment,
    private val variant: Int,
) : () -> Any {
    override fun invoke(): Any = when (variant) {
        0 -> fragment.gigViewModel.state
        1 -> fragment.requireActivity().viewModelStore
        2 -> fragment.requireActivity().defaultViewModelCreationExtras
        3 -> fragment.requireActivity().defaultViewModelProviderFactory
        4 -> fragment.requireActivity().viewModelStore
        5 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    }
}
