package app.ui.callbacks

import android.widget.CompoundButton
import app.question.ui.QuestionItem
import com.google.android.material.chip.Chip
import com.renlaro.app.ui.activity.SignUpActivity

/**
 * target has a different type for each kind: SignUpActivity for 0, QuestionItem for 1, and Chip
 * for any other kind.
 */
internal class CheckedChangeHandler(private val target: Any, private val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, selected: Boolean) {
        when (kind) {
            // The get-code button is enabled only while the box is checked.
            0 -> (target as SignUpActivity).binding.getCodeBtn.setEnabled(selected)
            1 -> (target as QuestionItem).let {
                // A start stamp is recorded before the location is updated.
                it.stampStart()
                it.updateLocation()
            }
            // Any other kind (a Chip's own checked change, over Material's private chip-group
            // members) is kept in CheckedChangeHandler.2.kt.

        }
    }
}
