/*
 * Holds one option row: its binding, the option bound to it and one AnswerTextWatcher for the
 * row's free-text field. toggleSelection flips the option in the adapter's shared selection based
 * on the checkbox's current state, so callers change the checkbox after calling it.
 */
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
   * The watcher is created once per holder and reused across binds. It reads holder.option at edit
   * time, so it follows whichever option is bound.
   */
  val textWatcher = AnswerTextWatcher(this, adapter.host)
  init {
    binding.root.setOnClickListener(OptionClickListener(this, adapter.host, adapter, 1))
  }

  fun toggleSelection() {
    val checkbox = binding.checkbox
    val adapter = this.adapter
    when (checkbox.isChecked) {
      true -> {
        adapter.selectedOptions.remove(this.option)
        // selectedPosition is reset only if this row held it.
        if (adapter.selectedPosition == adapterPosition) {
          adapter.selectedPosition = -1
        }
      }

      false -> {
        // Skips the add when the option is already in the list, so it is never listed twice.
        if (false == (adapter.selectedOptions.contains(this.option))) {
          adapter.selectedOptions.add(this.option)
        }
        // Single choice: deselect the previously selected option
        if (!adapter.host.question.multiple) {
          // Example for single choice: with selectedPosition 2, ticking row 4 removes option 2 and
          // redraws row 2 unticked, and then selectedPosition becomes 4.
          adapter.selectedOptions.run {
            adapter.selectedPosition.let { selectedPosition ->
              if (selectedPosition >= 0) {
                this.remove(adapter.options[selectedPosition])
                adapter.notifyItemChanged(adapter.selectedPosition)
              }
            }
          }
        }
        adapter.selectedPosition = adapterPosition
      }
    }
  }
}
