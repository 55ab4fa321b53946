package app.support

import android.content.Context
import app.payment3.SurveyRepository

/** The answered-gigs (history) use case: pages of the user's answers by status. */
class CompletionSourceProvider(val context: Context, val dataSource: SurveyRepository) {

    /**
     * page and status are passed to fetchHistory unchanged.
     */
    suspend fun fetch(page: Int, status: String) = dataSource.fetchHistory(page, status)
}
