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
        emit(PagingData(PageFetcher(pagingSourceFactory, initialKey, config)))
    }
}

/** Where a [PagingData]'s next page comes from. */
internal interface PageLoader<T : Any> {
    val endReached: Boolean
    suspend fun loadNext(into: MutableList<T>, onError: (Throwable) -> Unit): Boolean

    /** Starts again from the first page (a refresh). */
    suspend fun reset()
}

/**
 * Walks one source forward from its first key; the keys the source returns lead the way. A reset
 * takes a fresh source from the factory.
 */
internal class PageFetcher<Key : Any, Value : Any>(
    private val sourceFactory: () -> PagingSource<Key, Value>,
    private val initialKey: Key?,
    private val config: PagingConfig,
) : PageLoader<Value> {
    private var source = sourceFactory()
    private var nextKey: Key? = initialKey
    private val lock = Mutex()
    private val pages = ArrayList<PagingSource.LoadResult.Page<Key, Value>>()
    override var endReached = false
        private set

    /** Loads the next page into [into]; false at the end or on an error ([PagingData.error]). */
    override suspend fun loadNext(into: MutableList<Value>, onError: (Throwable) -> Unit): Boolean = lock.withLock {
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

    override suspend fun reset() = lock.withLock {
        source = sourceFactory()
        nextKey = initialKey
        pages.clear()
        endReached = false
    }
}

/**
 * The items of one paged list: [loadNextPage] asks the source for one more page and appends it
 * to [items].
 */
class PagingData<T : Any> internal constructor(private val fetcher: PageLoader<T>?) {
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

    /** Drops the loaded items and starts again from a fresh source; fixed lists stay as they are. */
    suspend fun reset() {
        val f = fetcher ?: return
        loaded.clear()
        error = null
        f.reset()
    }

    companion object {
        fun <T : Any> from(items: List<T>): PagingData<T> = PagingData<T>(null).apply { loaded.addAll(items) }

        fun <T : Any> empty(): PagingData<T> = PagingData(null)
    }
}