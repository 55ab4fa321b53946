/*
 * Shows a question's options as numbered rows, one per entry of options, in list order.
 * DragDropCallback swaps entries in this same list and then rebinds the rows, so each row's number
 * is recomputed from its position.
 */
package app.ui.ranking

import android.view.LayoutInflater
import android.view.ViewGroup
import app.question.ui.QuestionItem3
import com.renlaro.app.core.data.model.response.Option
import com.renlaro.app.databinding.ItemRankingOptionBinding
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale

class RankingAdapter constructor(
    val host: QuestionItem3,
    val options: List<Option>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Every row is a RankingViewHolder whatever the viewType, which is what lets
        // onBindViewHolder cast without a check.
        return RankingViewHolder(
            ItemRankingOptionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val option = options[position]
        (holder as RankingViewHolder).binding.apply {
            // The shown rank is one more than holder.getBindingAdapterPosition(). Locale.US keeps ASCII digits whatever
            // the device locale is.
            rankingIndexTv.text =
                String.format(Locale.US, "%d", (holder.bindingAdapterPosition + 1))
            rankingOptionTv.text = option.value
            // Applies the data-binding changes now rather than on the next frame, so a rebound row
            // shows its new text at once.
            executePendingBindings()
        }
    }

    /**
     * Must equal options.size, because onBindViewHolder() indexes options directly by position.
     */
    override fun getItemCount(): Int {
        return options.size
    }
}
