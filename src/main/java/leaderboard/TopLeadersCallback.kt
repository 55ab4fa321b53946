package leaderboard

/** Given the first three rows of the leaderboard's first page, for the podium. */
fun interface TopLeadersCallback {
    fun invoke(topLeaders: List<Any>)
}
