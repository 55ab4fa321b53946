// Stands in for androidx.paging's PagingDataAdapter, which no registry here serves: a RecyclerView
// adapter over the PagingData it is given, asking for the next page as the list nears its end.
package androidx.paging

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.channels.Channel

abstract class PagingDataAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    @Suppress("unused") private val diffCallback: DiffUtil.ItemCallback<T>,
) : RecyclerView.Adapter<VH>() {
    private var data: PagingData<T>? = null
    private val wantMore = Channel<Unit>(Channel.CONFLATED)

    /**
     * Shows [pagingData] and keeps loading its pages while the list asks for more; like the real
     * one it suspends until the caller's scope ends.
     */
    suspend fun submitData(pagingData: PagingData<T>) {
        val old = data?.items?.size ?: 0
        data = pagingData
        if (old > 0) notifyItemRangeRemoved(0, old)
        if (pagingData.items.isNotEmpty()) notifyItemRangeInserted(0, pagingData.items.size)
        while (true) {
            if (data !== pagingData) return
            val before = pagingData.items.size
            if (!pagingData.endReached && pagingData.loadNextPage()) {
                notifyItemRangeInserted(before, pagingData.items.size - before)
            }
            if (pagingData.endReached || pagingData.error != null) return
            wantMore.receive()
        }
    }

    /** The item at [position]; reading near the end asks for the next page. */
    protected fun getItem(position: Int): T? {
        val items = data?.items ?: return null
        if (position >= items.size - 3) wantMore.trySend(Unit)
        return items.getOrNull(position)
    }

    override fun getItemCount(): Int = data?.items?.size ?: 0
}
