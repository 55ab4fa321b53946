package app.data

import android.content.Context
import api.ApiService
import app.payment3.NetworkResponseMapper

/**
 * The help content's data source (the FAQ pages); like PaymentRepository, each call hands the API
 * result to NetworkResponseMapper. [kind] is the variant the component builds it with.
 */
class ContentDataStore(
    val context: Context,
    val api: ApiService,
    val kind: Int,
) {
    /**
     * The page is passed to the API unchanged; its numbering is the API's.
     */
    suspend fun getFaqs(page: Int) = NetworkResponseMapper.mapResponse(context, api.getFaqs(page))
}
