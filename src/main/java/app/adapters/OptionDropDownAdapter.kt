package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import app.question.ui.MultiCallback
import com.renlaro.app.databinding.ItemOptionDropDownBinding
import g1.O_2
import g1.o0_2

internal class OptionDropDownAdapter(
    private val items: List<String>,
    private val selectedPosition: Int,
    val onOptionSelected: MultiCallback
) : O_2() {
    override fun f(): Int = items.size

    override fun p(parent: ViewGroup, viewType: Int): o0_2 {
        val binding =
            ItemOptionDropDownBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return OptionViewHolder(this, binding)
    }

    override fun n(holder: o0_2, position: Int) {
        (holder as OptionViewHolder).apply {
            val item = items[position]
            binding.apply {
                // Only the row at the position given at construction shows as checked; tapping
                // does not move the check mark, the callback owner must supply a new adapter.
                checkbox.isChecked = position == adapter.selectedPosition
                setData(item)
                // A new listener per bind so a recycled row reports its current item and position,
                // not the ones it was first bound with.
                checkbox.setOnClickListener(OptionClickListener(adapter, item, position))
            }
        }
    }
}
