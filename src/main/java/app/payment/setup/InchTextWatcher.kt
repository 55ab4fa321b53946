/*
 * Runs one of the owning education-detail fragment's checks after each text change, choosing it by
 * the mode fixed at construction. Modes 0 to 3 forward to the fragment's validation methods, while
 * mode 4 and any other mode edit the inch field directly.
 */
package app.payment.setup

import android.text.Editable
import android.text.TextWatcher
import app.util2.getTrimmedText

class InchTextWatcher(
    @JvmField val owner: EducationDetailFragment,
    @JvmField val mode: Int
) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        when (mode) {
            0 -> owner.validateGraduationYear()
            1 -> owner.validateHeightCm()
            2 -> owner.validateHeightFeet()
            3 -> owner.validateWeight()
            4 -> {
                val text = owner.binding.etHeightInch.text
                // Mode 4 refills an emptied inch field with 0. That text is not empty, so the
                // re-entry caused by setText stops there.
                if (text == null || text.length == 0) {
                    owner.binding.etHeightInch.setText("0")
                }
            }
            else -> {
                // For example, typing 15 gives 15 > 11, so the field is rewritten to 11 and the
                // cursor is placed after its two characters. The emptiness check keeps toInt away
                // from an empty field.
                val etHeightInch = owner.binding.etHeightInch
                // Inches are capped at 11.
                if (etHeightInch.getTrimmedText().length != 0 &&
                    owner.binding.etHeightInch.text.toString().toInt() > 11
                ) {
                    owner.binding.etHeightInch.setText("11")
                    owner.binding.etHeightInch.setSelection(2)
                }
            }
        }
    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
