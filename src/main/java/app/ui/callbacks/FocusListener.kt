package app.ui.callbacks

import android.view.View
import app.question.ui.QuestionItem

/**
 * A question field's focus handler; kind tells the rows apart (1 multi-line text, 3 phone, 5 the
 * text field of QuestionItem3). Touching the field stamps when and where the answer was started;
 * leaving it stamps when and where it was last changed.
 */
class FocusListener(private val target: Any, private val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (kind) {
            // Any other kind does nothing. For kinds 1, 3 and 5 the target must be a QuestionItem
            // or the cast throws.
            1, 3, 5 -> (target as QuestionItem).let {
                if (hasFocus) it.stampStart() else it.updateLocation()
            }
        }
    }
}
