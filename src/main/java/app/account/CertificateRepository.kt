package app.account

import data.SharedStore

/**
 * Account use case the landing, home and OTP screens get (the last-login mark, mobile-money
 * verification) through [service].
 */
class CertificateRepository(val service: SharedStore) {
    /**
     * Volatile, so a write on one thread is seen by the next read on another.
     */
    companion object {
        /** Set once the server has the session's last login, so it is sent once per run. */
        @JvmStatic
        @Volatile
        var lastLoginUpdated = false
    }
}
