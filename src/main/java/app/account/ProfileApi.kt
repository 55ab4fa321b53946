package app.account

import data.SharedStore

/**
 * The profile use case the view models are given: it only holds the account data source, whose
 * getProfile/updateUser calls they make through [service].
 */
class ProfileApi(val service: SharedStore)
