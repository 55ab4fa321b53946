package media.picker

import android.content.Context
import android.location.Geocoder
import timber.log.Timber
import java.io.IOException
import java.util.Locale

/**
 * Looks up where a point is, for the profile's location (its country's ISO code).
 */
object LocationFinder {

    /** The ISO country code of the place at the point, or "" when the geocoder knows none. */
    @Suppress("DEPRECATION")
    fun getAddress(context: Context, latitude: Double, longitude: Double): String = try {
        Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1)
            ?.firstOrNull()?.countryCode ?: ""
    } catch (e: IOException) {
        Timber.w(e, "Geocoder failed")
        ""
    }
}
