package preferences

import android.content.Context
import android.content.SharedPreferences
import api.ApiClient
import com.renlaro.app.core.data.model.response.ProfileOptions
import com.renlaro.app.core.data.model.response.User

/**
 * The app's one preferences store: the signed-in user and token, the language and the flags the
 * screens read. [preferences] is set once when the app starts.
 */
object AppPreferences {
    const val USER = "USER"
    const val TOKEN = "logintoken"

    /**
     * Reading this before init throws UninitializedPropertyAccessException.
     */
    lateinit var preferences: SharedPreferences

    fun init(context: Context) {
        preferences = context.getSharedPreferences("renlaro", Context.MODE_PRIVATE)
    }

    /** A JSON value stored under [key], or null when there is none. */
    inline fun <reified T> get(key: String): T? =
        preferences.getString(key, null)?.let { ApiClient.gson.fromJson(it, T::class.java) }

    fun getUser(): User? = get(USER)

    /**
     * apply writes in the background, but a read right after already sees the new value in memory.
     */
    fun saveUser(user: User) = preferences.edit().putString(USER, ApiClient.gson.toJson(user)).apply()

    fun saveAccessToken(token: String) = preferences.edit().putString(TOKEN, token).apply()

    /**
     * "religionPref" is the key setProfileOptions writes, so the two must stay in step.
     */
    fun getProfileOptions(): ProfileOptions? = get("religionPref")

    fun setProfileOptions(options: ProfileOptions) =
        preferences.edit().putString("religionPref", ApiClient.gson.toJson(options)).apply()

    /** The language code ("en"); [localeCode] holds the whole locale ("en-US"). */
    fun getLanguage(): String = preferences.getString("language", "en") ?: "en"

    val localeCode: String get() = preferences.getString("locale", "en-US") ?: "en-US"

    /** The same locale as a language tag, the form HostActivity compares with "en-US". */
    fun languageTag(): String = localeCode

    /** The ISO country code of the device's last known location, when there is one. */
    fun getCountryCode(): String? = preferences.getString("location_iso_country_code", null)

    /** Forgets the user's data; the servers' base-URL settings are the app's, not the user's, and stay. */
    fun clear() = preferences.edit().apply {
        // All removals go into one editor and land in a single apply; a key such as "api_base_url"
        // stays.
        for (key in preferences.all.keys) if (!key.endsWith("_base_url")) remove(key)
    }.apply()
}
