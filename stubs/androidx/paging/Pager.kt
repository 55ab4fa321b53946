// Stand-in for AndroidX Paging 3 (androidx.paging), which the registry does not serve: the pager,
// its PagingData, which really pages through a fresh PagingSource.
package androidx.paging

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** Each collection of [flow] gets one PagingData over a new source from the factory. */
class Pager<Key : Any, Value : Any> @JvmOverloads constructor(
    val config: PagingConfig,
    val initialKey: Key? = null,
    val pagingSourceFactory: () -> PagingSource<Key, Value>,
) {
    val flow: Flow<PagingData<Value>> = flow {
        emit(PagingData(PageFetcher(config, initialKey, pagingSourceFactory())))
    }
}

/**
 * One generation of paged data. A consumer calls [loadNextPage] (the first call is the refresh)
 * until [endReached]; [items] holds all that was loaded, [error] the last failure.
 */
class PagingData<T : Any> internal constructor(private val fetcher: PageFetcher<*, T>?) {
    val items: List<T> get() = fetcher?.items ?: emptyList()
    val endReached: Boolean get() = fetcher?.endReached ?: true
    val error: Throwable? get() = fetcher?.error

    /** Loads the next page; false once there is nothing more (or the load failed). */
    suspend fun loadNextPage(): Boolean = fetcher?.loadNext() ?: false

    companion object {
        @JvmStatic
        fun <T : Any> empty(): PagingData<T> = PagingData(null)
    }
}

internal class PageFetcher<Key : Any, Value : Any>(
    private val config: PagingConfig,
    initialKey: Key?,
    private val source: PagingSource<Key, Value>,
) {
    private val mutex = Mutex()
    private var nextKey: Key? = initialKey
    private var started = false
    private val pages = mutableListOf<PagingSource.LoadResult.Page<Key, Value>>()
    val items = mutableListOf<Value>()
    var endReached = false
    var error: Throwable? = null

    suspend fun loadNext(): Boolean = mutex.withLock {
        if (endReached) return false
        val key = nextKey
        val params = if (!started || key == null) {
            PagingSource.LoadParams.Refresh(key, config.initialLoadSize, config.enablePlaceholders)
        } else {
            PagingSource.LoadParams.Append(key, config.pageSize, config.enablePlaceholders)
        }
        started = true
        when (val result = source.load(params)) {
            is PagingSource.LoadResult.Page -> {
                error = null
                pages += result
                items += result.data
                nextKey = result.nextKey
                endReached = result.nextKey == null
                true
            }
            is PagingSource.LoadResult.Error -> {
                error = result.throwable
                false
            }
        }
    }
}
