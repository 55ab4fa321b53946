package locale

import java.util.Locale

/**
 * The ISO country code the country pickers start on: the stored one, or else the device's
 * country, or else the US.
 */
fun resolveCountryCode(stored: String?): String =
    stored?.takeIf { it.isNotBlank() }
        ?: Locale.getDefault().country.takeIf { it.isNotBlank() }
        ?: "US"
