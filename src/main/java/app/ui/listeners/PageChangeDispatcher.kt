/*
 * Routes ViewPager2 page-change events by an integer kind. Kind 5 treats target as a list of
 * callbacks and passes each event on to every one of them. Kind 1 swaps the view-toggle icon on a
 * DirectedOutletActivity. Kind 2 updates the button label, progress bar, back button and
 * view-model page position on a SurveyQuestionsActivity. Because target is typed Any and cast
 * inside each branch, the kind and the target's type must match, or a ClassCastException is
 * thrown. The no-argument constructor builds an empty kind-5 list with initial capacity 3.
 */
package app.ui.listeners

import android.view.View
import com.renlaro.app.R
import com.renlaro.app.features.outlets.directed.DirectedOutletActivity
import com.renlaro.app.ui.gig.normal.SurveyQuestionsActivity
import androidx.core.content.ContextCompat
import java.util.ConcurrentModificationException
import androidx.viewpager2.widget.ViewPager2

/**
 * Page change callback whose reaction is chosen by [kind]; kind 5 forwards
 * every event to the callbacks held in [target]. Kinds 0, 3 and 4 are in PageChangeDispatcher.2.kt.
 */
@Suppress("UNCHECKED_CAST")
class PageChangeDispatcher(val target: Any, val kind: Int) : ViewPager2.OnPageChangeCallback() {

    constructor() : this(ArrayList<ViewPager2.OnPageChangeCallback>(3), 5)

    /**
     * Kinds without a branch here ignore the event.
     */
    override fun onPageScrollStateChanged(state: Int) {
        when (kind) {
            5 -> {
                try {
                    // The list is walked with its own iterator. If a callback adds or removes
                    // listeners during dispatch, the iterator fails with
                    // ConcurrentModificationException, which is rethrown as IllegalStateException
                    // with the original as its cause.
                    for (clientPageListener in target as ArrayList<ViewPager2.OnPageChangeCallback>) {
                        clientPageListener.onPageScrollStateChanged(state)
                    }
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException(
                        "Adding and removing callbacks during " +
                                "dispatch to callbacks is not supported",
                        e
                    )
                }
            }
        }
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        // Only kind 5 reacts to scroll offsets, so kinds 1 and 2 ignore this event.
        when (kind) {
            5 -> {
                try {
                    for (clientPageListener in target as ArrayList<ViewPager2.OnPageChangeCallback>) {
                        clientPageListener.onPageScrolled(
                            position, positionOffset,
                            positionOffsetPixels
                        )
                    }
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException(
                        "Adding and removing callbacks during " +
                                "dispatch to callbacks is not supported",
                        e
                    )
                }
            }
        }
    }

    override fun onPageSelected(position: Int) {
        when (kind) {
            // Page 0 shows the list icon and any other page shows the map icon.
            1 -> {
                val activity = target as DirectedOutletActivity
                activity.binding.changeViewBtn
                    .setImageDrawable(ContextCompat.getDrawable(activity, if (position == 0) R.drawable.ic_list_view else R.drawable.ic_map_view))
            }
            2 -> {
                val activity = target as SurveyQuestionsActivity
                val btnSubmit = activity.binding.btnSubmit
                val adapter = activity.questionPagerAdapter
                // The last page gets the submit label and all earlier pages get next. For example,
                // with 4 questions, position 3 shows submit and positions 0 to 2 show next.
                btnSubmit.text = if (position == adapter.questions.size - 1) activity.getString(R.string.submit)
                else activity.getString(R.string.next)
                val gigProgress = activity.binding.gigProgress
                gigProgress.visibility = View.VISIBLE
                // Positions are zero-based, so position 0 sets progress 1. The change is animated.
                activity.binding.gigProgress.setProgress(position + 1, true)
                val btnBack = activity.binding.btnBack
                // The back button is hidden only on the first page.
                btnBack.visibility = if (position == 0) View.GONE else View.VISIBLE
                activity.viewModel.pagePosition.setValue(position)
            }
            5 -> {
                try {
                    for (clientPageListener in target as ArrayList<ViewPager2.OnPageChangeCallback>) {
                        clientPageListener.onPageSelected(position)
                    }
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException(
                        "Adding and removing callbacks during " +
                                "dispatch to callbacks is not supported",
                        e
                    )
                }
            }
        }
    }
}
