package app.ui.listeners

import android.view.View
import app.gig.ui.GigProgressPage
import com.renlaro.app.features.outlets.directed.DirectedOutletActivity
import com.renlaro.app.ui.gig.normal.SurveyQuestionsActivity
import g0.h
import java.util.ConcurrentModificationException
import t1.i_2

/**
 * Page change callback whose reaction is chosen by [kind]; kind 5 forwards
 * every event to the callbacks held in [target].
 */
@Suppress("UNCHECKED_CAST")
class PageChangeDispatcher(val target: Any, val kind: Int) : i_2() {

    /**
     * Fan-out form: kind 5 with an empty callback list of initial capacity 3.
     */
    constructor() : this(ArrayList<i_2>(3), 5)

    /**
     * Kinds without a branch here ignore the event. Kind 4 reacts to a state change exactly as to
     * a page selection.
     */
    override fun a(state: Int) {
        when (kind) {
            4 -> (target as R7.g_2).f(false)
            5 -> {
                try {
                    // The list is iterated directly, not copied. A callback that adds or removes
                    // callbacks during dispatch can make the iterator throw
                    // ConcurrentModificationException, which is rethrown as IllegalStateException.
                    for (clientPageListener in target as ArrayList<i_2>) {
                        clientPageListener.a(state)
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

    override fun b(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        when (kind) {
            // Only position and fractional offset are passed on; the pixel offset is dropped.
            0 -> (target as Ca.g_2).b(position, positionOffset)
            5 -> {
                try {
                    for (clientPageListener in target as ArrayList<i_2>) {
                        clientPageListener.b(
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

    override fun c(position: Int) {
        when (kind) {
            1 -> {
                val activity = target as DirectedOutletActivity
                activity.binding.changeViewBtn
                    .setImageDrawable(h.getDrawable(activity, if (position == 0) 2131165791 else 2131165803))
            }
            2 -> {
                val activity = target as SurveyQuestionsActivity
                val btnSubmit = activity.binding.btnSubmit
                val adapter = activity.questionPagerAdapter
                // Only the last index, size - 1, gets the first label. With no questions that
                // index is -1 and never matches.
                btnSubmit.text = if (position == adapter.questions.size - 1) activity.getString(2131886765)
                else activity.getString(2131886161)
                val gigProgress = activity.binding.gigProgress
                gigProgress.visibility = View.VISIBLE
                // Progress is one-based: page index 0 shows 1.
                activity.binding.gigProgress.setProgress(position + 1, true)
                val btnBack = activity.binding.btnBack
                // Back is hidden only on the first page.
                btnBack.visibility = if (position == 0) View.GONE else View.VISIBLE
                activity.viewModel.pagePosition.k(position)
            }
            3 -> (target as GigProgressPage).onPageSelected(position)
            4 -> (target as R7.g_2).f(false)
            5 -> {
                try {
                    for (clientPageListener in target as ArrayList<i_2>) {
                        clientPageListener.c(position)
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
