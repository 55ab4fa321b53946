package app.payment3

import app.data.paging.PagedDataLoader

/**
 * The wallet's transactions use case: it holds the payment data source and makes the paging
 * source that walks the transaction pages.
 */
class PaymentStatusMapper(val api: PaymentRepository) {
    /** [onPage] gets each page's whole response (the balances come with it). */
    fun pagingSourceTransactions(onPage: (Any?) -> Unit) = PagedDataLoader(this, onPage)
}
