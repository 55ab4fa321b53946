// Stands in for androidx.paging (Pager, PagingConfig, PagingData, cachedIn), which no registry
// here serves. Pages really come from the PagingSource, one load() per page, as the list asks.
package androidx.paging

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class PagingConfig @JvmOverloads constructor(
    val pageSize: Int,
    val prefetchDistance: Int = pageSize,
    val enablePlaceholders: Boolean = true,
    val initialLoadSize: Int = pageSize * 3,
)

/** Each collection of [flow] starts a fresh source from [pagingSourceFactory]. */
class Pager<Key : Any, Value : Any>(
    val config: PagingConfig,
    val initialKey: Key? = null,
    private val pagingSourceFactory: () -> PagingSource<Key, Value>,
) {
    val flow: Flow<PagingData<Value>> = flow {
        emit(PagingData(PageFetcher(pagingSourceFactory(), initialKey, config)) {
            PageFetcher(pagingSourceFactory(), initialKey, config)
        })
    }
}

/** Walks one source forward from its first key; the keys the source returns lead the way. */
internal class PageFetcher<Key : Any, Value : Any>(
    private val source: PagingSource<Key, Value>,
    private var nextKey: Key?,
    private val config: PagingConfig,
) {
    private val lock = Mutex()
    private val pages = ArrayList<PagingSource.LoadResult.Page<Key, Value>>()
    var endReached = false
        private set

    /** Loads the next page into [into]; false at the end or on an error ([PagingData.error]). */
    suspend fun loadNext(into: MutableList<Value>, onError: (Throwable) -> Unit): Boolean = lock.withLock {
        if (endReached) return false
        val size = if (pages.isEmpty()) config.initialLoadSize else config.pageSize
        when (val result = source.load(PagingSource.LoadParams(nextKey, size))) {
            is PagingSource.LoadResult.Page -> {
                pages.add(result)
                into.addAll(result.data)
                nextKey = result.nextKey
                if (nextKey == null) endReached = true
                true
            }
            is PagingSource.LoadResult.Error -> {
                onError(result.throwable)
                false
            }
        }
    }
}

/**
 * The items of one paged list: [loadNextPage] asks the source for one more page and appends it
 * to [items]; [restart] drops them and starts again from a fresh source, if the pager gave one.
 */
class PagingData<T : Any> internal constructor(
    private var fetcher: PageFetcher<*, T>?,
    private val refetch: (() -> PageFetcher<*, T>)? = null,
) {
    private val loaded = ArrayList<T>()

    val items: List<T> get() = loaded

    /** The failure of the last load, or null. */
    var error: Throwable? = null
        private set

    val endReached: Boolean get() = fetcher?.endReached ?: true

    suspend fun loadNextPage(): Boolean {
        error = null
        return fetcher?.loadNext(loaded) { error = it } ?: false
    }

    /** Starts over from a fresh source (what invalidating the source does); false if there is none. */
    fun restart(): Boolean {
        val fresh = refetch ?: return false
        fetcher = fresh()
        loaded.clear()
        error = null
        return true
    }

    companion object {
        fun <T : Any> from(items: List<T>): PagingData<T> = PagingData<T>(null).apply { loaded.addAll(items) }

        fun <T : Any> empty(): PagingData<T> = PagingData(null)
    }
}