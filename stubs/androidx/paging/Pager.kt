// Stand-in for androidx.paging (paging-common), which the registry does not serve. This file:
// PagingConfig, Pager, PagingData and cachedIn.
package androidx.paging

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.shareIn

class PagingConfig(
    val pageSize: Int,
    val prefetchDistance: Int = pageSize,
    val enablePlaceholders: Boolean = true,
    val initialLoadSize: Int = pageSize * 3,
)

/**
 * Emits one PagingData per paging source: a new source (and PagingData) each time the current
 * source is invalidated.
 */
class Pager<Key : Any, Value : Any>(
    val config: PagingConfig,
    val initialKey: Key? = null,
    private val pagingSourceFactory: () -> PagingSource<Key, Value>,
) {
    val flow: Flow<PagingData<Value>> = callbackFlow {
        fun next() {
            val source = pagingSourceFactory()
            source.registerInvalidatedCallback { next() }
            trySend(PagingData(PageFetcher(source, config, initialKey)))
        }
        next()
        awaitClose()
    }
}

/**
 * One generation of paged data. The loader pulls pages from its source in order; the consumer
 * (an adapter) asks for the next page as the user scrolls.
 */
class PagingData<T : Any> internal constructor(internal val fetcher: PageFetcher<*, T>) {
    companion object {
        fun <T : Any> from(data: List<T>): PagingData<T> = PagingData(PageFetcher.of(data))

        fun <T : Any> empty(): PagingData<T> = from(emptyList())
    }
}

/** Loads pages one after the other until a page has no next key or an error stops it. */
internal class PageFetcher<Key : Any, T : Any>(
    private val source: PagingSource<Key, T>?,
    private val config: PagingConfig,
    private var nextKey: Key?,
) {
    val items = mutableListOf<T>()
    var endReached = false
        private set
    var error: Throwable? = null
        private set
    private var loadedOnce = false

    /** Loads the next page; false when there is nothing more (the end, an error or invalidation). */
    suspend fun loadNext(): Boolean {
        val src = source ?: return false
        if (endReached || error != null || src.invalid) return false
        val key = nextKey
        val params: PagingSource.LoadParams<Key> = if (!loadedOnce || key == null) {
            PagingSource.LoadParams.Refresh(key, config.initialLoadSize, config.enablePlaceholders)
        } else {
            PagingSource.LoadParams.Append(key, config.pageSize, config.enablePlaceholders)
        }
        loadedOnce = true
        return when (val result = src.load(params)) {
            is PagingSource.LoadResult.Page -> {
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

    companion object {
        fun <T : Any> of(data: List<T>) = PageFetcher<Int, T>(null, PagingConfig(data.size.coerceAtLeast(1)), null)
            .also { it.items += data; it.endReached = true }
    }
}

/** Shares one stream of PagingData with every collector, kept for the life of the scope. */
fun <T : Any> Flow<PagingData<T>>.cachedIn(scope: CoroutineScope): Flow<PagingData<T>> =
    shareIn(scope, SharingStarted.Lazily, 1)
