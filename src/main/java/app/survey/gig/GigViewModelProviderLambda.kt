package app.survey.gig

import com.renlaro.app.ui.gig.normal.SurveyQuestionsActivity

/**
 * Variant 0 gives the activity's last known location. Variants 1–3 and 4–6 each supply store, extras and
 * factory from the activity, so both view models are shared with it.
 */
class GigViewModelProviderLambda(
    private val fragment: GigQuestionFragment,
    private val variant: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (variant) {
        0 -> (fragment.requireActivity() as SurveyQuestionsActivity).lastLocation
        1 -> fragment.requireActivity().viewModelStore
        2 -> fragment.requireActivity().defaultViewModelCreationExtras
        3 -> fragment.requireActivity().defaultViewModelProviderFactory
        4 -> fragment.requireActivity().viewModelStore
        5 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    }
}
