package app.account

import data.SharedStore

/**
 * Account use case the DI builds for activation, sign-in and changing the password; the
 * screens call the account data source through [service].
 */
class ActivationRepository(val service: SharedStore)
