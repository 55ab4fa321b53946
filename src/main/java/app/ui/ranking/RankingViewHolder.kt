package app.ui.ranking

import androidx.recyclerview.widget.RecyclerView
import com.renlaro.app.databinding.ItemRankingOptionBinding

/** One row of a ranking question; DragDropCallback tells ranking rows apart by this type. */
class RankingViewHolder(val binding: ItemRankingOptionBinding) : RecyclerView.ViewHolder(binding.root)
