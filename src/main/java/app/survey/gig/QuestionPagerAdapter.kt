/*
 * Feeds ViewPager2 from a fixed list, with one page per element in every variant.
 */
package app.survey.gig

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.renlaro.app.core.data.model.response.Question

/**
 * Variant 0 holds Questions and builds one fragment per position. Other variants hold ready
 * Fragment pages.
 */
class QuestionPagerAdapter(
    activity: FragmentActivity,
    val questions: List<Any>,
    private val variant: Int,
) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = when (variant) {
        0 -> questions.size
        else -> questions.size
    }

    override fun createFragment(position: Int): Fragment = when (variant) {
        // The position becomes the question index and the list size becomes the count. For
        // example, with 3 questions the pages get indexes 0, 1 and 2 and a count of 3.
        0 -> GigQuestionFragment.newInstance(position, questions[position] as Question, questions.size)
        else -> questions[position] as Fragment
    }
}
