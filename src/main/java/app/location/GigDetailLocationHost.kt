package app.location

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import app.callbacks.ObserverWrapper
import app.ui.callbacks.GigDetailObserver
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.renlaro.app.androidcomponents.location.LocationViewModel
import com.renlaro.app.ui.activity.GigDetailActivity

/**
 * The gig detail screen's location: once its map is ready, asks for the location permission
 * (LocationPermissionCallback; refused, a dialog offers the app's settings) and for GPS
 * (PermissionRationaleAction), then follows the device's location (GigDetailObserver kind 12),
 * moving the map to each fix.
 */
class GigDetailLocationHost(
    val activity: GigDetailActivity,
    private val viewModel: () -> LocationViewModel,
) {
    /**
     * Null until the map is ready; a fix that comes before that only updates lastLocation.
     */
    var googleMap: GoogleMap? = null

    /** The latest fix the map moved to. */
    var lastLocation: LatLng? = null
        private set

    val permissions = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    // One callback class takes both results (a grant map, an activity result).
    @Suppress("UNCHECKED_CAST")
    val permissionLauncher = activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(),
        LocationPermissionCallback(this, 0) as ActivityResultCallback<Map<String, Boolean>>)

    /**
     * Both launchers register at construction, so the host has to be created before the activity
     * starts.
     */
    @Suppress("UNCHECKED_CAST")
    val settingsLauncher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
        LocationPermissionCallback(this, 1) as ActivityResultCallback<ActivityResult>)

    /** GPS turned on: the check runs again; declined: why it is needed. */
    val helper = LocationHelper(activity, PermissionRationaleAction(this, 0), PermissionRationaleAction(this, 1))

    /**
     * Keeps repeated checks from adding a second location observer.
     */
    private var following = false

    /** Asks for the location permission when it is missing, else goes on as [checkLocationAccess]. */
    fun requestLocation(gpsOn: Boolean) {
        val granted = permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }
        // If either permission is missing, both are requested together.
        if (granted) checkLocationAccess(gpsOn) else permissionLauncher.launch(permissions.toTypedArray())
    }

    /** With the permission: follows the location once GPS is on ([gpsOn]: the check just turned it on). */
    fun checkLocationAccess(gpsOn: Boolean) {
        // When gpsOn is true, the GPS check is skipped and the caller's word that GPS was just
        // enabled is taken.
        if (!gpsOn && !helper.isGpsEnabled()) {
            helper.requestGpsEnable()
        } else if (!following) {
            following = true
            // The activity is the owner, so updates stop when it is destroyed.
            viewModel().location.observe(activity, ObserverWrapper(12) { GigDetailObserver(activity, 12)(it) })
        }
    }

    /**
     * After a grant, GPS still has to be checked.
     */
    fun onGranted() = checkLocationAccess(false)

    fun updateLocation(latLng: LatLng) {
        lastLocation = latLng
        // moveCamera jumps to the fix without animating.
        googleMap?.moveCamera(CameraUpdateFactory.newLatLng(latLng))
    }
}
