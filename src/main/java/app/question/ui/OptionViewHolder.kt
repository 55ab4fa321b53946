package app.question.ui

import com.renlaro.app.core.data.model.response.Option
import com.renlaro.app.databinding.ItemSubCheckboxBinding
import app.ui.callbacks.OptionClickListener
import androidx.recyclerview.widget.RecyclerView

class OptionViewHolder(
  val adapter: OptionAdapter,
  val binding: ItemSubCheckboxBinding
): RecyclerView.ViewHolder(binding.root) {
  lateinit var option: Option
  /**
   * One watcher serves this holder for its whole life, and the adapter attaches it only to "other"
   * rows.
   */
  // AnswerTextWatcher's kind 0, which stays out of the build (its kind 1 is CountryCodePicker's
  // own watcher): the trimmed text is stored on every change; non-blank text checks the option,
  // but clearing the text never unchecks it.
  val textWatcher = object : android.text.TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun afterTextChanged(s: android.text.Editable?) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
      option.value = s.toString().trim()
      if (s.toString().trim().isNotEmpty() && !binding.checkbox.isChecked) {
        toggleSelection()
        binding.checkbox.isChecked = true
      }
      QuestionItem2.showValidationError(adapter.host)
    }
  }
  init {
    binding.root.setOnClickListener(OptionClickListener(this, adapter.host, adapter, 1))
  }

  /**
   * Call this before the checkbox flips: isChecked is read as the previous state.
   */
  fun toggleSelection() {
    val checkbox = binding.checkbox
    val adapter = this.adapter
    when (checkbox.isChecked) {
      true -> {
        adapter.selectedOptions.remove(this.option)
        if (adapter.selectedPosition == adapterPosition) {
          adapter.selectedPosition = -1
        }
      }

      false -> {
        if (false == (adapter.selectedOptions.contains(this.option))) {
          adapter.selectedOptions.add(this.option)
        }
        // Single choice: deselect the previously selected option
        if (!adapter.host.question.multiple) {
          adapter.selectedOptions.run {
            adapter.selectedPosition.let { selectedPosition ->
              if (selectedPosition >= 0) {
                this.remove(adapter.options[selectedPosition])
                adapter.notifyItemChanged(adapter.selectedPosition)
              }
            }
          }
        }
        // This position is remembered so a later single-choice tap can deselect it.
        adapter.selectedPosition = adapterPosition
      }
    }
  }
}
