/*
 * Shows answered gigs from paged data as data-bound cards; each holder inflates one card, binding
 * sets the gig at its position, and paging compares items through ItemDiffCallback kind 9.
 */
package app.gig.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import app.leaderboard.ItemDiffCallback
import androidx.recyclerview.widget.RecyclerView
import com.renlaro.app.core.data.model.response.CompletedGig
import com.renlaro.app.databinding.ItemCompletedGigBinding

/** The history page's cards, one answered gig each. */
class CompletedGigsAdapter : PagingDataAdapter<CompletedGig, CompletedGigsAdapter.Holder>(DIFF_CALLBACK) {

    class Holder(val binding: ItemCompletedGigBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemCompletedGigBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        /**
         * getItem gives null for a placeholder not yet loaded, so the card may be bound to null.
         */
        holder.binding.setItem(getItem(position))
        /**
         * Applies the binding now, so a reused card is not drawn with its previous gig.
         */
        holder.binding.executePendingBindings()
    }

    companion object {
        val DIFF_CALLBACK = ItemDiffCallback<CompletedGig>(9)
    }
}
