/*
 * Pages through completed gigs of one task type, fetching each page from the completion source by
 * page number and task type. Before a page reaches the Paging library, translateTitles rewrites
 * the task title, task description, response message and outType with the given translator. Paging
 * starts at 1 and ends when a page has fewer than ten items.
 */
package app.data.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.renlaro.app.core.data.model.response.CompletedGig
import com.renlaro.app.core.data.model.response.SurveyHistoryResponse
import app.support.CompletionSourceProvider
import preferences.AppPreferences
import app.payment2.MobileMoneyOperatorException
import app.payment2.Success
import app.translation.translateText
import com.google.mlkit.nl.translate.Translator

class HistoryPagingSource(
    private val translator: Translator,
    private val taskType: String,
    private val tasksHistoryUseCase: CompletionSourceProvider
) : PagingSource<Int, CompletedGig>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CompletedGig> {
        val nextPage = params.key ?: 1
        return when (val result = tasksHistoryUseCase.fetch(nextPage,  taskType)) {
            is Success<*> -> {
                // The data is cast as nullable. A null response gives an empty page with no next
                // key.
                val response = result.data as SurveyHistoryResponse?

                LoadResult.Page(
                    data = translateTitles(response?.data ?: emptyList()),
                    prevKey = null,
                    nextKey = if (!response?.data.isNullOrEmpty() && (response?.data?.size ?: 0) >= 10) {
                        nextPage + 1
                    } else {
                        null
                    }
                )
            }
            is MobileMoneyOperatorException -> {
                LoadResult.Error(RuntimeException(result.message))
            }
        }
    }

    /**
     * The four translateText calls per gig run one after another inside map. The page is only
     * returned once every field of every item has been translated.
     */
    suspend fun translateTitles(list: List<CompletedGig>): List<CompletedGig> {
        // No translation needed when the app language is US English
        if (AppPreferences.localeCode == "en-US") {
            return list
        }

        return list.map { gig ->
            val navTitle = translateText(translator, gig.surveyTask.title)
            val desc = translateText(translator, gig.surveyTask.description)
            // The response fields are nullable and are passed straight to translateText. When
            // response is null, the copy below leaves it null.
            val message = translateText(translator, gig.response?.message)
            val outType = translateText(translator, gig.response?.outType)

            // copy builds new objects in which only these four fields are replaced. The fetched
            // gig is not changed.
            gig.copy(
                surveyTask = gig.surveyTask.copy(
                    description = desc,
                    title = navTitle
                ),
                response = gig.response?.copy(
                    message = message,
                    outType = outType,
                )
            )
        }
    }

    /**
     * A null refresh key restarts paging from page 1, which also repeats every translation for the
     * reloaded pages.
     */
    override fun getRefreshKey(state: PagingState<Int, CompletedGig>): Int? = null
}
