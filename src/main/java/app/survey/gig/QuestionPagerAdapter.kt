package app.survey.gig

import androidx.fragment.app.Fragment as ContextHost
import androidx.fragment.app.FragmentActivity as ScreenContext
import androidx.viewpager2.adapter.FragmentStateAdapter as PageAdapter
import com.renlaro.app.core.data.model.response.Question

/**
 * Variant 0 holds Questions and builds one fragment per position. Other variants hold ready
 * ContextHost pages.
 */
class QuestionPagerAdapter(
    activity: ScreenContext,
    val questions: List<Any>,
    private val variant: Int,
) : PageAdapter(activity) {
    override fun getItemCount(): Int = when (variant) {
        0 -> questions.size
        else -> questions.size
    }

    override fun createFragment(position: Int): ContextHost = when (variant) {
        // The position becomes the question index, and the list size becomes the count.
        0 -> GigQuestionFragment.newInstance(position, questions[position] as Question, questions.size)
        else -> questions[position] as ContextHost
    }
}
