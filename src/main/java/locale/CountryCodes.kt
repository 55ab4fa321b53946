package locale

import java.util.Locale

/** Country name codes (ISO 3166 alpha-2) for the country pickers. */
object CountryCodes {
    /**
     * The stored code in upper case; with none stored, the device locale's country, and with
     * neither, "US".
     */
    fun resolve(saved: String?): String = saved?.trim()?.takeIf { it.isNotEmpty() }?.uppercase(Locale.ROOT)
        ?: Locale.getDefault().country.takeIf { it.isNotEmpty() }
        ?: "US"
}

/** The sign-in screen's name for [CountryCodes.resolve]. */
fun resolveCountryCode(stored: String?): String = CountryCodes.resolve(stored)
