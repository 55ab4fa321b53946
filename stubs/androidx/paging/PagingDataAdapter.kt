// Stands in for androidx.paging's PagingDataAdapter, LoadStateAdapter, LoadState and
// CombinedLoadStates, which no registry here serves. The adapter shows the pages of the
// PagingData it is given and asks it for the next page when a bound row nears the end.
package androidx.paging

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

sealed class LoadState(val endOfPaginationReached: Boolean) {
    class NotLoading(endOfPaginationReached: Boolean) : LoadState(endOfPaginationReached)
    object Loading : LoadState(false)
    class Error(val error: Throwable) : LoadState(false)
}

class CombinedLoadStates(val refresh: LoadState, val append: LoadState)

/** The items a paged list has loaded at one moment. */
class ItemSnapshotList<T>(val items: List<T>)

/**
 * diffCallback is never used. New data replaces all rows through notifyDataSetChanged, where real
 * Paging diffs the old and new items.
 */
abstract class PagingDataAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    @Suppress("unused") private val diffCallback: DiffUtil.ItemCallback<T>,
) : RecyclerView.Adapter<VH>() {

    private var data: PagingData<T>? = null
    /** The last data's rows, shown (as Paging's differ does) until the new data's first page is in. */
    private var previous: List<T>? = null
    private var loading: Job? = null
    private val loads = Mutex()
    private val scope = CoroutineScope(Dispatchers.Main)
    private val states = MutableStateFlow(CombinedLoadStates(LoadState.Loading, LoadState.NotLoading(false)))
    private val footers = ArrayList<LoadStateAdapter<*>>()

    val loadStateFlow: StateFlow<CombinedLoadStates> get() = states

    override fun getItemCount(): Int = (previous ?: data?.items)?.size ?: 0

    protected fun getItem(position: Int): T? = (previous ?: data?.items)?.getOrNull(position)

    /** Shows [pagingData] and loads its first page. */
    suspend fun submitData(pagingData: PagingData<T>) {
        loading?.cancel()
        val shown = previous ?: data?.items?.toList().orEmpty()
        data = pagingData
        if (pagingData.items.isEmpty() && !pagingData.endReached) {
            previous = shown.takeIf { it.isNotEmpty() }
            if (previous == null) notifyDataSetChanged()
            load(refresh = true)
        } else {
            previous = null
            notifyDataSetChanged()
            publish(LoadState.NotLoading(pagingData.endReached), refresh = true)
        }
    }

    /** Reloads from a fresh source: the Pager emits new PagingData, which the screen submits. */
    fun refresh() {
        data?.refresh?.invoke()
    }

    override fun onViewAttachedToWindow(holder: VH) {
        super.onViewAttachedToWindow(holder)
        val d = data ?: return
        // A load starts when a row among the last three attaches. In Paging it starts when getItem
        // comes within prefetchDistance of the end.
        if (loading?.isActive != true && !d.endReached && holder.adapterPosition >= getItemCount() - 3) {
            loading = scope.launch { load(refresh = false) }
        }
    }

    /** One load at a time: a page's rows are counted and announced before the next page is asked for. */
    private suspend fun load(refresh: Boolean) = loads.withLock {
        val d = data ?: return@withLock
        publish(LoadState.Loading, refresh)
        val before = d.items.size
        d.loadNextPage()
        if (data !== d) return@withLock
        if (previous != null) {
            // A failed first page keeps the last data's rows.
            if (d.error == null) {
                previous = null
                notifyDataSetChanged()
            }
        } else if (d.items.size > before) notifyItemRangeInserted(before + (getItemCount() - d.items.size), d.items.size - before)
        publish(d.error?.let { LoadState.Error(it) } ?: LoadState.NotLoading(d.endReached), refresh)
    }

    private fun publish(state: LoadState, refresh: Boolean) {
        val now = states.value
        states.value = if (refresh) CombinedLoadStates(state, now.append) else CombinedLoadStates(now.refresh, state)
        // Footers get refresh states too; a Paging load-state footer follows only the append
        // state.
        footers.forEach { it.loadState = state }
    }

    /** The items loaded so far. */
    fun snapshot(): ItemSnapshotList<T> = ItemSnapshotList((previous ?: data?.items)?.toList() ?: emptyList())

    /** This adapter's rows followed by [footer]'s (recyclerview 1.1 has no ConcatAdapter). */
    fun withLoadStateFooter(footer: LoadStateAdapter<*>): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        footers.add(footer)
        @Suppress("UNCHECKED_CAST")
        val parts = listOf(this, footer) as List<RecyclerView.Adapter<RecyclerView.ViewHolder>>
        return WithFooter(parts)
    }
}

private class WithFooter(val parts: List<RecyclerView.Adapter<RecyclerView.ViewHolder>>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val owners = HashMap<RecyclerView.ViewHolder, Int>()

    init {
        parts.forEachIndexed { i, part ->
            part.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                fun start() = parts.take(i).sumOf { it.itemCount }
                override fun onChanged() = notifyDataSetChanged()
                override fun onItemRangeChanged(p: Int, n: Int) = notifyItemRangeChanged(start() + p, n)
                override fun onItemRangeInserted(p: Int, n: Int) = notifyItemRangeInserted(start() + p, n)
                override fun onItemRangeRemoved(p: Int, n: Int) = notifyItemRangeRemoved(start() + p, n)
            })
        }
    }

    private fun locate(position: Int): Pair<Int, Int> {
        var p = position
        parts.forEachIndexed { i, part -> if (p < part.itemCount) return i to p else p -= part.itemCount }
        throw IndexOutOfBoundsException("$position")
    }

    override fun getItemCount() = parts.sumOf { it.itemCount }

    // The part's index goes in the top bits so the parts' view types never clash.
    override fun getItemViewType(position: Int): Int {
        val (i, p) = locate(position)
        return (i shl 24) or parts[i].getItemViewType(p)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        parts[viewType ushr 24].onCreateViewHolder(parent, viewType and 0xffffff)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (i, p) = locate(position)
        owners[holder] = i
        parts[i].onBindViewHolder(holder, p)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        owners[holder]?.let { parts[it].onViewAttachedToWindow(holder) }
    }
}

/** A footer row shown while the next page loads or after it failed. */
abstract class LoadStateAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    var loadState: LoadState = LoadState.NotLoading(false)
        set(value) {
            // There is no equality check, so setting the same state again still re-binds the row;
            // Paging skips an unchanged state.
            val had = displayLoadStateAsItem(field)
            val has = displayLoadStateAsItem(value)
            field = value
            when {
                had && !has -> notifyItemRemoved(0)
                has && !had -> notifyItemInserted(0)
                has -> notifyItemChanged(0)
            }
        }

    open fun displayLoadStateAsItem(loadState: LoadState): Boolean =
        loadState is LoadState.Loading || loadState is LoadState.Error

    final override fun getItemCount(): Int = if (displayLoadStateAsItem(loadState)) 1 else 0

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH = onCreateViewHolder(parent, loadState)

    final override fun onBindViewHolder(holder: VH, position: Int) = onBindViewHolder(holder, loadState)

    abstract fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): VH

    abstract fun onBindViewHolder(holder: VH, loadState: LoadState)
}
