package app.payment.setup

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import app.leaderboard.ItemDiffCallback
import app.adapters.TransactionViewHolder
import com.renlaro.app.core.data.model.response.TransactionItem
import com.renlaro.app.databinding.ItemTransactionBinding

/**
 * The wallet's paged transaction history, one card per item. The pager's items are typed Any (the
 * paging source is shared with the outlet search), so only TransactionItems are bound.
 */
class TransactionAdapter(diffCallback: DiffUtil.ItemCallback<Any>) :
    PagingDataAdapter<Any, TransactionViewHolder>(diffCallback) {

    /** Whether the list has reached its end (StateViewObserver kind 7 sets it from the load states). */
    var loading = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionViewHolder =
        TransactionViewHolder(this, ItemTransactionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: TransactionViewHolder, position: Int) {
        // Null placeholders and non-TransactionItem items bind null, rather than leaving the
        // recycled holder's old transaction.
        holder.binding.transaction = getItem(position) as? TransactionItem
        // The bindings run now, so the row shows its data in this bind pass instead of on the next
        // frame.
        holder.binding.executePendingBindings()
    }

    companion object {
        val DIFF_CALLBACK = ItemDiffCallback<Any>(7)
    }
}
