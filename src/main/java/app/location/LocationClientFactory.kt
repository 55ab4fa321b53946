/*
 * Supplies, on first use through LocationHelper's lazy fields, either the system LocationManager
 * (mode 0) or a Play services SettingsClient (any other mode) for the owner's activity.
 */
package app.location

import android.location.LocationManager
import androidx.activity.ComponentActivity
import com.google.android.gms.location.LocationServices

class LocationClientFactory(
    val owner: LocationHelper,
    val mode: Int
) : () -> Any {
    override fun invoke(): Any = when (mode) {
        0 -> (owner.result as ComponentActivity).getSystemService("location") as LocationManager
        else -> {
            val activity = owner.result as ComponentActivity
            LocationServices.getSettingsClient(activity)
        }
    }
}
