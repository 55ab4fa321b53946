/*
 * Watches one of the two name fields of a NameAndMediaQuestionItem and, once an edit finishes,
 * runs the owner's check on that field.
 */
package app.question.ui

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.renlaro.app.databinding.ItemNameBinding

/**
 * mode 0 selects the first-name field; every other value selects the last-name field.
 */
class NameTextWatcher(
    private val owner: NameAndMediaQuestionItem,
    private val mode: Int
) : TextWatcher {
    /**
     * Nothing happens before or during a change, whatever the mode.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        when (mode) {
            0 -> {}
            1 -> {}
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (mode) {
            0 -> {}
            1 -> {}
        }
    }

    /**
     * Only the finished edit reports a change, passing the edited field and its input layout to
     * owner.helper (the item's field check).
     */
    override fun afterTextChanged(s: Editable?) {
        // owner.helper must be a function of (TextInputEditText, TextInputLayout) returning
        // Boolean, and owner.binding must be an ItemNameBinding, or the casts throw; the Boolean
        // result is discarded.
        when (mode) {
            0 -> {
                (owner.helper as (TextInputEditText, TextInputLayout) -> Boolean).invoke(
                    (owner.binding as ItemNameBinding).firstNameEdt,
                    (owner.binding as ItemNameBinding).firstNameInput
                )
            }
            else -> {
                (owner.helper as (TextInputEditText, TextInputLayout) -> Boolean).invoke(
                    (owner.binding as ItemNameBinding).lastNameEdt,
                    (owner.binding as ItemNameBinding).lastNameInput
                )
            }
        }
    }
}
