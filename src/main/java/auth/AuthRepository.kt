package auth

import preferences.AppPreferences

/**
 * The signed-in session on this device. Logging out (and deleting the account) ends it here, so
 * the next start goes to the landing screen instead of home.
 */
class AuthRepository {

    /** Removes the token, the login flags and the stored user; language and other settings stay. */
    fun clearSession() {
        AppPreferences.preferences.edit().apply {
            SESSION_KEYS.forEach(::remove)
        }.apply()
    }

    private companion object {
        /**
         * Only these keys are removed, so anything stored under other keys, such as the language,
         * survives logout.
         */
        val SESSION_KEYS = listOf("logintoken", "IsLoginPref", "IsPersonalDetailPref", "StaticID", "USER")
    }
}
