/*
 * Loads FAQ entries page by page for the Paging library. Each load asks the repository in the
 * wrapper, cast to ContentDataStore, for one page number and turns the result into a page or an
 * error. Pages start at 1, only move forward, and stop once a page holds fewer than ten items.
 */
package app.data.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.renlaro.app.core.data.model.response.ListBaseModel
import app.mapper.RepositoryWrapper
import app.data.ContentDataStore
import app.payment2.MobileMoneyOperatorException
import app.payment2.Success

class FaqPagingSource(private val faqsUseCase: RepositoryWrapper<*>) : PagingSource<Int, Any>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        // A null key means the first load or a refresh, so paging begins at page 1.
        val nextPage = params.key ?: 1

        return when (val result = (faqsUseCase.repository as ContentDataStore).getFaqs(nextPage)) {
            is Success<*> -> {

                val response = result.data as ListBaseModel<Any>

                LoadResult.Page(
                    data = response.data,
                    prevKey = null,
                    nextKey = if (response.data.isNotEmpty() && response.data.size >= 10) {
                        nextPage + 1
                    } else {
                        null
                    }
                )
            }

            is MobileMoneyOperatorException -> {
                LoadResult.Error(RuntimeException())
            }

            is app.payment2.Result.Failure -> {
                LoadResult.Error(RuntimeException(result.message))
            }
        }
    }

    /**
     * Returning null makes every refresh start again from page 1 rather than near the visible
     * position.
     */
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? = null
}
