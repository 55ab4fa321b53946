package leaderboard

import com.renlaro.app.core.data.model.response.LeaderboardMapper

/** Hears the top three of the leaderboard when its first page arrives, for the podium. */
fun interface TopLeadersCallback {
    /**
     * A fun interface, so Kotlin callers can pass a lambda for it.
     */
    fun invoke(topLeaders: List<LeaderboardMapper>)
}
