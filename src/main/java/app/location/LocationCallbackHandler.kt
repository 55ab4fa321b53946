package app.location

import android.location.Location
import com.google.android.gms.location.LocationResult
import y4.l_2

/**
 * Receives location updates and hands every location of a result to its [LocationTracker].
 *
 * @property owner The `LocationTracker` instance that owns this callback handler.
 */
class LocationCallbackHandler(val owner: LocationTracker) : l_2() {

    /**
     * Called when a new location result is available.
     *
     * This method iterates through the list of locations contained in the `LocationResult`
     * and passes each location to the `onLocationChange` method of the `owner`.
     *
     * @param locationResult The result containing the new location data.
     */
    override fun onLocationResult(locationResult: LocationResult) {
        (locationResult.a as List<Location>).forEach { location: Location ->
            owner.onLocationChange(location)
        }
    }
}
