/*
 * Copies each edit of an option's free-text field into that option's value, checks the option once
 * the text is non-blank, and then asks the owning QuestionItem2 to refresh its validation error.
 * The holder constructor sets kind 0, with the OptionViewHolder as target and the question as
 * owner. onTextChanged dispatches on kind.
 */
package app.question.ui

import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import com.hbb20.CountryCodePicker

class AnswerTextWatcher : TextWatcher {
  // Option holder for kind 0, last handled text for kind 1
  private var target: Any? = null
  val owner: Any?
  val kind: Int

  constructor(
    holder: OptionViewHolder,
    host: QuestionItem2
  ) {
    this.kind = 0
    this.target = holder
    this.owner = host
  }

  constructor(ccp: CountryCodePicker): super() {
    kind = 1
    owner = ccp
    target = null
  }


  private fun onBeforeEdit(text: Editable): Unit {
  }

  private fun onAfterEdit(text: Editable): Unit {
  }

  private fun onBeforeChange(start: Int, count: Int, after: Int, text: CharSequence): Unit {
  }

  private fun onChange(start: Int, before: Int, count: Int, text: CharSequence): Unit {
  }

  override fun afterTextChanged(s: Editable) {
  }

  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
  }

  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    when (kind) {
      0 -> {
        val holder = target as OptionViewHolder
        val option = holder.option
        // The text is trimmed, so "  tea " is stored as "tea", and input of only spaces stores ""
        // and does not select the option.
        option.value = s.toString().trim()

        if (s.toString().trim().isNotEmpty()) {
          // toggleSelection branches on the current checked state, so it must run while the box is
          // still unchecked; it then adds the option before the box is ticked. An already checked
          // option is left alone rather than toggled off.
          if (!holder.binding.checkbox.isChecked) {
            holder.toggleSelection()
            holder.binding.checkbox.isChecked = true
          }
        }

        val hostItem = owner as QuestionItem2
        QuestionItem2.showValidationError(hostItem)
      }

      // Kind 1, CountryCodePicker's own number watcher over the picker's private fields, is kept
      // in AnswerTextWatcher.2.kt.

    }
  }
}
