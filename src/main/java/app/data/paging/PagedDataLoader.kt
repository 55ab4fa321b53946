/*
 * Pages through one of two remote sources for the Paging library, chosen by the constructor used:
 * outlet search results keyed by item offset, or transactions keyed by page number. load
 * dispatches on type, calls the matching source and turns a Success into a Page with no previous
 * key. A MobileMoneyOperatorException becomes an Error wrapping its message.
 */
package app.data.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.mapper.RepositoryWrapper
import app.payment2.MobileMoneyOperatorException
import app.payment2.Success
import app.payment3.PaymentStatusMapper
import com.renlaro.app.core.data.model.request.SearchOutletRequest
import data.SharedStore

class PagedDataLoader : PagingSource<Int, Any> {

    // 0 pages through outlet search results, 1 pages through transactions
    private val type: Int

    constructor(request: SearchOutletRequest, searchOutletUseCase: RepositoryWrapper<SharedStore>) {
        type = 0
        this.request = request
        this.searchOutletUseCase = searchOutletUseCase
    }

    constructor(getTransactionsUseCase: PaymentStatusMapper, dependency: ((Any?) -> Unit)?) {
        type = 1
        this.source = getTransactionsUseCase
        this.dependency = dependency
    }

    /**
     * Returning null means a refresh reloads with a null key, which load turns into the first
     * offset or page.
     */
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        if (type != 0) {
            return loadTransactions(params)
        }
        // The key is an item offset passed as skip, so the first load starts at 0.
        val pageNumber = params.key ?: 0
        val result = searchOutletUseCase!!.dataSource.searchOutlets(request!!.copy(skip = pageNumber))

        return when (result) {
            is Success -> {
                val response = result.value
                val items = response?.data?.items ?: emptyList()
                val limit = request!!.take
                // A full page means more may follow; the next key is the offset past the loaded items
                val nextPage = if (!response?.data?.items.isNullOrEmpty() && (response?.data?.items?.size ?: 0) >= limit) {
                    pageNumber + (response?.data?.items?.size ?: 0)
                } else null
                LoadResult.Page(items, null, nextPage)
            }
            is MobileMoneyOperatorException -> LoadResult.Error(RuntimeException(result.message))
        }
    }

    private var source: PaymentStatusMapper? = null
    private var dependency: ((Any?) -> Unit)? = null

    private var request: SearchOutletRequest? = null
    private var searchOutletUseCase: RepositoryWrapper<SharedStore>? = null

    private suspend fun loadTransactions(params: LoadParams<Int>): LoadResult<Int, Any> {
        // Here the key is a page number starting at 1, and the page size is fixed at 10 rather
        // than read from a request.
        val currentPage = params.key ?: 1
        val limit = 10
        // Example: 10 transactions on page 3 give next key 4, while 7 end paging.
        return when (val result = source!!.api.fetchTransactionById(currentPage)) {
            is Success -> {
                // The optional callback gets the whole response on every successful load, before
                // its transactions are read.
                result.value?.let { dependency?.invoke(it) }
                val transactions = result.value?.transactions
                LoadResult.Page(
                    transactions ?: emptyList(),
                    null,
                    if (!transactions.isNullOrEmpty() && transactions.size >= limit) currentPage + 1 else null
                )
            }
            is MobileMoneyOperatorException -> LoadResult.Error(RuntimeException(result.message))
        }
    }
}
