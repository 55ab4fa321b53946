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
            0 -> (target as SignUpActivity).getBinding().getCodeBtn.setEnabled(selected)
            1 -> (target as QuestionItem).let {
                // A start stamp is recorded before the location is updated.
                it.stampStart()
                it.updateLocation()
            }
            else -> (target as Chip).let {
                val handler = it.P
                if (handler != null) {
                    val group = (handler as androidx.databinding.v_2).b as e5.a_2
                    // Checking adds the chip to the group and unchecking removes it; e() runs only
                    // when that returned true.
                    val isValidChip = if (selected) {
                        group.a(it)
                    } else {
                        group.j(it, group.b)
                    }
                    if (isValidChip) {
                        group.e()
                    }
                }
                // The chip's own listener is still called, after the group has been updated.
                it.O?.onCheckedChanged(button, selected)
            }
        }
    }
}
