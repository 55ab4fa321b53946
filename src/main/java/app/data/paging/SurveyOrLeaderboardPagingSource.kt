/*
 * Serves two lists through one PagingSource, chosen by which public constructor is used. The
 * leaderboard constructor stores mode 0 with the query, a top-leaders callback and a
 * CertificateRepository. The survey constructor stores mode 1 with an empty query, an optional
 * count callback and an ActivityTracker. load branches on mode and casts useCase and onResult back
 * to the types its constructor supplied, so that pairing must hold. Both lists use page numbers
 * from 1 and end when a page has fewer than ten items.
 */
package app.data.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.renlaro.app.core.data.model.request.GetLeaderboardRequest
import com.renlaro.app.core.data.model.response.LeaderboardResponse
import com.renlaro.app.core.data.model.response.SurveyListResponse
import leaderboard.TopLeadersCallback
import app.account.CertificateRepository
import app.payment3.SurveyRepository
import app.payment2.MobileMoneyOperatorException
import app.payment2.Success
import resource.SurveyTypes
import app.tracking.ActivityTracker

/**
 * The private constructor means mode, onResult and useCase can only be set in the two combinations
 * the secondary constructors provide.
 */
class SurveyOrLeaderboardPagingSource private constructor(
    private val mode: Int,
    private val query: String,
    private val onResult: Any?,
    private val useCase: Any
) : PagingSource<Int, Any>() {

    constructor(
        query: String,
        onTopLeaders: TopLeadersCallback,
        getLeaderboardUseCase: CertificateRepository
    ) : this(MODE_LEADERBOARD, query, onTopLeaders, getLeaderboardUseCase)

    constructor(
        onResult: ((Any?) -> Unit)?,
        useCase: ActivityTracker
    ) : this(MODE_SURVEYS, "", onResult, useCase)

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        val nextPage = params.key ?: 1

        if (mode == MODE_LEADERBOARD) {
            // Each leaderboard request carries the stored query and the current page, which is 1
            // when the key is null.
            val request = GetLeaderboardRequest(query, nextPage)
            return when (val result = (useCase as CertificateRepository).service.getLeaderboard(request)) {
                is Success<*> -> {
                    val leaderboard = result.data as LeaderboardResponse
                    // The first page also hands the top three entries to the caller
                    if (nextPage == 1) {
                        (onResult as TopLeadersCallback).invoke(leaderboard.data.take(3))
                    }

                    // The whole first page is still returned as data, including the three entries
                    // already passed to the callback. take(3) passes fewer when the page is
                    // shorter.
                    LoadResult.Page(
                        data = leaderboard.data,
                        prevKey = null,
                        nextKey = if (leaderboard.data.isNotEmpty() && leaderboard.data.size >= 10) {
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

        // This branch is reached only in mode 1. It fetches the SURVEY type with the empty query
        // stored by the survey constructor.
        val response = ((useCase as ActivityTracker).repository as SurveyRepository)
            .getSurveys(nextPage, query, SurveyTypes.SURVEY)

        return if (response is Success<*>) {
            // The data is cast as nullable. A null response gives no items and a total of 0.
            val surveys = response.data as SurveyListResponse?
            val allItems = surveys?.data ?: emptyList()
            // Demographic surveys are listed before all others
            val demographicItems = allItems.filter { it.surveyTask.type == "demographic" }
            // Each filter keeps its group's order. For example, [A general, B demographic, C
            // general] becomes [B, A, C]. The reordering happens only within one page, so a
            // demographic survey on page 2 still follows all of page 1.
            val otherItems = allItems.filter { it.surveyTask.type != "demographic" }
            
            val sortedItems = demographicItems + otherItems
            
            (onResult as ((Any?) -> Unit)?)?.invoke(surveys?.totalItems ?: 0)

            // onResult receives totalItems on every load, not only the first, before this page is
            // built.
            LoadResult.Page(
                data = sortedItems,
                prevKey = null,
                nextKey = if (sortedItems.isNotEmpty() && sortedItems.size >= 10) {
                    nextPage + 1
                } else {
                    null
                }
            )
        } else {
            // Any result other than Success is cast to Failure to read its message.
            LoadResult.Error(RuntimeException((response as app.payment2.Result.Failure).message))
        }
    }

    /**
     * Because refresh restarts at page 1, the leaderboard callback fires again on each refresh.
     */
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? = null

    private companion object {
        /**
         * load only checks for MODE_LEADERBOARD and treats any other value as the survey list.
         */
        const val MODE_LEADERBOARD = 0
        const val MODE_SURVEYS = 1
    }
}
