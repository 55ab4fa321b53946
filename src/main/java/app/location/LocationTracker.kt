package app.location

import com.google.android.gms.location.LocationRequest

/**
 * The fused-location side of the location screens. [locationRequest] is the request they track
 * with, once one is made; LocationHelper asks the settings check to satisfy it.
 */
class LocationTracker {
    companion object {
        @JvmStatic
        var locationRequest: LocationRequest? = null
    }
}
