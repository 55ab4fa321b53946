// Stands in for androidx.paging's PagingData transforms (PagingDataTransforms.kt), which no
// registry here serves: each page is transformed as it arrives from the source.
package androidx.paging

/** The same pages, each item run through [transform] when its page is loaded. */
fun <T : Any, R : Any> PagingData<T>.map(transform: suspend (T) -> R): PagingData<R> {
    val source = this
    return PagingData(object : PageLoader<R> {
        private var mapped = 0

        override val endReached: Boolean get() = source.endReached && mapped == source.items.size

        override suspend fun loadNext(into: MutableList<R>, onError: (Throwable) -> Unit): Boolean {
            // Items the source already holds (PagingData.from) are mapped on the first call.
            val loaded = if (mapped == source.items.size) source.loadNextPage() else true
            source.error?.let(onError)
            while (mapped < source.items.size) into.add(transform(source.items[mapped++]))
            return loaded
        }

        override suspend fun reset() {
            source.reset()
            mapped = 0
        }
    })
}
