package app.ui.callbacks

import android.view.View
import app.question.ui.OptionAdapter
import app.question.ui.OptionViewHolder
import app.question.ui.QuestionItem2

/**
 * A tap on a checkbox option's row (kind 1): the selection is updated from the box's state before
 * the flip (as toggleSelection expects), then the box flips and the answer's stamps follow.
 */
class OptionClickListener(
    private val holder: OptionViewHolder,
    private val host: QuestionItem2,
    private val adapter: OptionAdapter,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Kinds other than 1 ignore the tap.
        when (kind) {
            1 -> {
                // Moving this after the flip would invert the selection against the box.
                holder.toggleSelection()
                holder.binding.checkbox.isChecked = !holder.binding.checkbox.isChecked
                // Both stamps run on every tap, including one that clears the box.
                host.stampStart()
                host.updateLocation()
            }
        }
    }
}
