// Stands in for androidx.paging (PagingSource, PagingState), which no registry here serves.
package androidx.paging

/**
 * A source of pages keyed by [Key]: [load] gives one page and the keys either side of it.
 */
abstract class PagingSource<Key : Any, Value : Any> {

    /**
     * Unlike androidx.paging's sealed LoadParams (Refresh, Append, Prepend), this one carries no
     * load direction.
     */
    class LoadParams<Key : Any>(val key: Key?, val loadSize: Int)

    sealed class LoadResult<Key : Any, Value : Any> {
        data class Page<Key : Any, Value : Any>(
            val data: List<Value>,
            val prevKey: Key?,
            val nextKey: Key?,
        ) : LoadResult<Key, Value>()

        data class Error<Key : Any, Value : Any>(val throwable: Throwable) : LoadResult<Key, Value>()
    }

    abstract suspend fun load(params: LoadParams<Key>): LoadResult<Key, Value>

    abstract fun getRefreshKey(state: PagingState<Key, Value>): Key?

    private val onInvalidated = java.util.concurrent.CopyOnWriteArrayList<() -> Unit>()

    /** True once [invalidate] ran: the Pager then makes a fresh source and new PagingData. */
    @Volatile
    var invalid = false
        private set

    fun invalidate() {
        if (invalid) return
        invalid = true
        onInvalidated.forEach { it() }
    }

    fun registerInvalidatedCallback(onInvalidatedCallback: () -> Unit) {
        onInvalidated.add(onInvalidatedCallback)
        if (invalid) onInvalidatedCallback()
    }
}

/** The pages loaded so far, handed to [PagingSource.getRefreshKey]. */
class PagingState<Key : Any, Value : Any>(
    val pages: List<PagingSource.LoadResult.Page<Key, Value>>,
    val config: PagingConfig,
)
