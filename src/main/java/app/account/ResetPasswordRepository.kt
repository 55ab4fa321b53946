package app.account

import data.SharedStore

/**
 * Account use case for resetting the password, logging out and deleting the account, through
 * [service].
 */
class ResetPasswordRepository(val service: SharedStore)
