package app.account

import data.SharedStore

/**
 * Account use case for sign-up, OTPs and the profile: the view models call the account data
 * source through [service].
 */
class ProfileApi(val service: SharedStore)
