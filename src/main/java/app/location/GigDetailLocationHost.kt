package app.location

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.callbacks.ObserverWrapper
import app.ui.callbacks.GigDetailObserver
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.renlaro.app.androidcomponents.location.LocationViewModel
import com.renlaro.app.ui.activity.GigDetailActivity

/**
 * The gig detail screen's location: once its map is ready, follows the device's location
 * (GigDetailObserver kind 12) and keeps the latest fix for the map.
 */
class GigDetailLocationHost(
    private val activity: GigDetailActivity,
    private val viewModel: () -> LocationViewModel,
) {
    var googleMap: GoogleMap? = null

    /** The latest fix the map moved to. */
    var lastLocation: LatLng? = null
        private set

    /** Follows the location when allowed; [askPermission] asks for it otherwise. */
    fun requestLocation(askPermission: Boolean) {
        val permission = Manifest.permission.ACCESS_FINE_LOCATION
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            viewModel().location.observe(activity, ObserverWrapper(12) { GigDetailObserver(activity, 12)(it) })
        } else if (askPermission) {
            ActivityCompat.requestPermissions(activity, arrayOf(permission), REQUEST_LOCATION)
        }
    }

    fun updateLocation(latLng: LatLng) {
        lastLocation = latLng
    }

    private companion object {
        const val REQUEST_LOCATION = 11
    }
}
