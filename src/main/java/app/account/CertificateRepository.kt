package app.account

import data.SharedStore

/** An account use case over the account data source [api] (the last-login mark among others). */
class CertificateRepository(val api: SharedStore) {
    companion object {
        /** Set once the server has the session's last login, so it is sent once per run. */
        @JvmStatic
        @Volatile
        var lastLoginUpdated = false
    }
}
