package app.account

import data.SharedStore

/** The password-reset use case over the account data source [dataSource]. */
class ResetPasswordRepository(val dataSource: SharedStore)
