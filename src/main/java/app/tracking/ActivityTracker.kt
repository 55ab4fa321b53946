package app.tracking

import app.data.paging.SurveyOrLeaderboardPagingSource

/**
 * A use case over one data source, built by the DI with the kind of source it holds: 5 for the
 * gigs' content source (app.payment3.SurveyRepository), 0 for the outlets' source. Callers cast
 * [repository] to the source they expect.
 */
class ActivityTracker(@JvmField val repository: Any?, @JvmField val kind: Int) {

    /** A fresh source of the gig list (demographic gigs first) for one paged stream. */
    fun pagingSourceGigs() = SurveyOrLeaderboardPagingSource(null, this)
}
