package media.picker

import android.content.Context
import android.location.Geocoder
import android.telephony.TelephonyManager
import timber.log.Timber
import java.io.IOException
import java.util.Locale

/**
 * Looks up where a point is, for the profile's location (its country's ISO code).
 */
object LocationFinder {

    /**
     * The ISO country code of the place at the point; when the geocoder knows none (no geocoding
     * service, or offline), the country of the mobile network the device is on; else "".
     */
    @Suppress("DEPRECATION")
    fun getAddress(context: Context, latitude: Double, longitude: Double): String = try {
        // Only one result is asked for. A null or empty list, or a place with no code, falls back
        // to the network country.
        Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1)
            ?.firstOrNull()?.countryCode
    } catch (e: IOException) {
        Timber.w(e, "Geocoder failed")
        null
    } ?: networkCountry(context)

    /**
     * Upper-cased to match the geocoder's codes, so "ng" becomes "NG".
     */
    private fun networkCountry(context: Context): String =
        (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)
            ?.networkCountryIso?.uppercase(Locale.ROOT) ?: ""
}
