package app.account

import data.SharedStore

/**
 * The account use case the activation, password and year-review screens share; it only holds the
 * account data source ([service]).
 */
class ActivationRepository(val service: SharedStore)
