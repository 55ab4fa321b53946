/*
 * Shows a fixed list of option strings as checkbox rows. The row whose index equals
 * selectedPosition is checked. Tapping a checkbox reports the option text and index through
 * OptionClickListener to onOptionSelected. Both the list and selectedPosition are fixed at
 * construction, so nothing in this adapter moves the check mark after a tap.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import app.question.ui.MultiCallback
import com.renlaro.app.databinding.ItemOptionDropDownBinding
import androidx.recyclerview.widget.RecyclerView

class OptionDropDownAdapter(
    private val items: List<String>,
    private val selectedPosition: Int,
    val onOptionSelected: MultiCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ItemOptionDropDownBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return DropDownOptionViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as DropDownOptionViewHolder).apply {
            val item = items[position]
            binding.apply {
                // Set on every bind because recycled rows keep their old checked state. The
                // holder's listener is this adapter. A selectedPosition outside the list, such as
                // -1, leaves every row unchecked.
                checkbox.isChecked = position == listener.selectedPosition
                setData(item)
                checkbox.setOnClickListener(OptionClickListener(listener, item, position))
            }
        }
    }
}
