package app.ui.ranking

import android.view.LayoutInflater
import android.view.ViewGroup
import app.question.ui.QuestionItem3
import com.renlaro.app.core.data.model.response.Option
import com.renlaro.app.databinding.ItemRankingOptionBinding
import g1.O_2
import g1.o0_2
import java.util.Locale

class RankingAdapter constructor(
    val host: QuestionItem3,
    val options: List<Option>
) : O_2() {

    override fun p(
        parent: ViewGroup,
        viewType: Int
    ): o0_2 {
        return RankingViewHolder(
            ItemRankingOptionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun n(
        holder: o0_2,
        position: Int
    ) {
        val option = options[position]
        (holder as RankingViewHolder).binding.apply {
            // The shown rank is one more than holder.c(). Locale.US keeps ASCII digits whatever
            // the device locale is.
            rankingIndexTv.text =
                String.format(Locale.US, "%d", (holder.c() + 1))
            rankingOptionTv.text = option.value
            executePendingBindings()
        }
    }

    /**
     * Must equal options.size, because n() indexes options directly by position.
     */
    override fun f(): Int {
        return options.size
    }
}
