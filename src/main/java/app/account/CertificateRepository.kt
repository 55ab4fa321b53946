package app.account

import data.SharedStore

/**
 * A use case over the account data source; the screens call the source through [repository]
 * (the leaderboard pages, certificate requests).
 */
class CertificateRepository(@JvmField val repository: SharedStore)
