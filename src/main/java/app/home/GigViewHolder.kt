package app.home

import androidx.recyclerview.widget.RecyclerView
import com.renlaro.app.databinding.ItemGigOpportunityBinding

/**
 * A feed gig's row; [target] is the adapter, whose callback the row's "Log now" button calls.
 */
class GigViewHolder(val target: GigAdapter, val binding: ItemGigOpportunityBinding) :
    RecyclerView.ViewHolder(binding.root)
