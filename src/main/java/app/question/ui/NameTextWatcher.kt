package app.question.ui

import android.text.Editable
import android.text.TextWatcher

/**
 * mode 0 watches the first-name field; any other value watches the last-name field.
 */
class NameTextWatcher(
    private val owner: NameAndMediaQuestionItem,
    private val mode: Int
) : TextWatcher {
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
     * owner.onInputChanged.
     */
    override fun afterTextChanged(s: Editable?) {
        when (mode) {
            0 -> {
                owner.onInputChanged.invoke(
                    owner.binding.firstNameEdt,
                    owner.binding.firstNameInput
                )
            }
            else -> {
                owner.onInputChanged.invoke(
                    owner.binding.lastNameEdt,
                    owner.binding.lastNameInput
                )
            }
        }
    }
}
