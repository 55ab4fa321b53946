/*
 * Lists a checkbox question's options in a RecyclerView, one OptionViewHolder per row, and keeps
 * the selection that all rows share. Holders change selectedOptions and selectedPosition through
 * toggleSelection, and binding restores each row's tick from selectedOptions. Binding shows the
 * free-text field only for options whose metadata marks them as other, and wires that field to the
 * holder's watcher.
 */
package app.question.ui

import app.callback.ScreenshotListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renlaro.app.core.data.model.response.Option
import com.renlaro.app.databinding.ItemCheckboxBinding
import com.renlaro.app.databinding.ItemSubCheckboxBinding
import navigation.NavigationHelper
import java.util.ArrayList

class OptionAdapter(
  val host: QuestionItem2,
  val options: List<Option>
): RecyclerView.Adapter<OptionViewHolder>(){
  /**
   * Checked options, matched by Option equality through contains and remove.
   */
  val selectedOptions: ArrayList<Option> = arrayListOf()
  /**
   * Adapter position of the last option selected, or -1 for none; single-choice questions use it
   * to untick the previous row.
   */
  var selectedPosition = -1

  override fun getItemCount(): Int {
    return options.size
  }

  override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
    run {
      val option = options[position]

      holder.option = option

      val item = holder.adapter
      val u = holder.binding
      u.data = option

      u.checkbox.isChecked = item.selectedOptions.contains(option)

      run {
        val mData = option.metadata
        val hostItem = item.host

        when (mData?.isOther) {
          true -> {
            // The watcher is off while the saved value is restored, because setText would
            // otherwise fire onTextChanged. That would write the value back and, when it is
            // non-blank, select the option.
            u.otherOption.removeTextChangedListener(holder.textWatcher)
            u.otherOption.setText(option.value)
            // Puts the cursor after the restored text, or at 0 when the field has no text.
            u.otherOption.setSelection(u.otherOption.text?.length ?: 0)
            u.otherOption.addTextChangedListener(holder.textWatcher)
            u.otherOption.visibility = View.VISIBLE
            if (u.checkbox.isChecked) {
              run {
                u.otherOption.requestFocus()
                u.otherOption.run {
                  // Posting defers the task until after the current layout pass. ScreenshotListener's
                  // kind 13 (the first commit names it TaskRunnable here): the keyboard pops up for
                  // the "Other" input.
                  this.post(ScreenshotListener(13, hostItem, holder))
                }
              }
            }
          }

          false, null -> {
            // The hidden field keeps no watcher, so it no longer writes into the row's option.
            u.otherOption.removeTextChangedListener(holder.textWatcher)
            u.otherOption.visibility = View.GONE


            // An entry that is true for this option id is set to false once, and then focus moves
            // to the question's container and the keyboard is hidden. Absent or false entries do
            // nothing. The cast assumes that the host is bound with ItemCheckboxBinding.
            val flags = hostItem.values as MutableMap<Any?, Any?>
            if (flags[option.id] == true) {
              flags[option.id] = false

              val context = hostItem.context
              val binding = hostItem.binding as ItemCheckboxBinding
              binding.container.requestFocus()
              NavigationHelper.hideKeyboard(context)
            }

          }
        }
      }
      // Applies the data-binding changes now rather than on the next frame, so a recycled row does
      // not briefly show the previous option.
      u.executePendingBindings()
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
    val binding = ItemSubCheckboxBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    return OptionViewHolder(this, binding)
  }


}
