package app.account

import data.SharedStore

/**
 * Account use case the DI gives the screens that reset a password, read profile options or update
 * the user's location; they call the account data source through [service].
 */
class ResetPasswordArgs(val service: SharedStore)
