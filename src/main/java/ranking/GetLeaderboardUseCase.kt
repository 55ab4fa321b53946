package ranking

import data.SharedStore

/** The leaderboard use case: pages of the ranking come from [repository]. */
class GetLeaderboardUseCase(val repository: SharedStore)
