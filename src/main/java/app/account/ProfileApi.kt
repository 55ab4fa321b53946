package app.account

import data.SharedStore

/** The profile use case: the signed-in user's profile comes from [dataSource]. */
class ProfileApi(val dataSource: SharedStore)
