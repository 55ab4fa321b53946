/*
 * Reacts to question signals from the page view model for one GigQuestionFragment. Each signal
 * carries a question index and is ignored unless that index matches the fragment's questionIndex.
 * Variant 0 validates the bound rows and, only if all of them pass, merges their questions into
 * the view model's saved items and posts an event on extraData. Any other variant moves focus to
 * the first row and shows the soft keyboard.
 */
package app.survey.gig

import android.content.Context
import app.events.Event
import app.groups.GroupCounter
import app.question.ui.QuestionItem
import com.renlaro.app.core.data.model.response.Question
import android.view.inputmethod.InputMethodManager
import java.util.ArrayList

class GigQuestionActionLambda(
    private val fragment: GigQuestionFragment,
    private val variant: Int,
) : (Int?) -> Unit {
    override fun invoke(index: Int?) {
        when (variant) {
            0 -> {
                if (index != fragment.questionIndex) return
                val adapter = fragment.adapter
                val count = GroupCounter.getItemCount(adapter.items)
                var valid = true
                // The loop does not stop at the first failure, so validate() runs on every bound
                // row even after one fails.
                for (i in 0 until count) {
                    val item = adapter.getItem(i)
                    // Rows that are not bound are skipped, so they count as valid.
                    if (item is QuestionItem && item.bound) {
                        if (!item.validate()) valid = false
                    }
                }
                if (!valid) return
                val model = fragment.questionViewModel
                val answered = ArrayList<Question>()
                for (i in 0 until GroupCounter.getItemCount(adapter.items)) {
                    val item = adapter.getItem(i)
                    if (item is QuestionItem) answered.add(item.question)
                }
                // indexOf uses Question equality. An equal question is replaced in place, and an
                // unmatched one is appended at the end.
                for (question in answered) {
                    val saved = model.items
                    val position = saved.indexOf(question)
                    if (position > -1) {
                        saved[position] = question
                    } else {
                        saved.add(question)
                    }
                }
                fragment.questionViewModel.extraData.setValue(Event(Unit))
            }
            else -> {
                if (index != fragment.questionIndex) return
                (fragment.adapter.getItem(0) as? QuestionItem)?.let {
                    // The flag stays true if the row is not bound yet. A bound row clears it and
                    // takes focus right away.
                    it.focusPending = true
                    if (it.bound) {
                        it.focusPending = false
                        it.focusInput()
                    }
                    // If the fragment is detached, nothing more happens and no keyboard is shown.
                    val activity = fragment.activity ?: return
                    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // The keyboard is shown for whichever view holds focus in the activity; if no
                    // view does, nothing is shown.
                    activity.currentFocus?.let {
                        it.requestFocus()
                        imm.showSoftInput(it, InputMethodManager.SHOW_IMPLICIT)
                    }
                }
            }
        }
    }
}
