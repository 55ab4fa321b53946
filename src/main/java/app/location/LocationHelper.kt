package app.location

import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.SettingsClient
import timber.log.Timber

/**
 * Asks for the device's location (GPS) to be on, through the Play services settings dialog, and
 * reports back through the callbacks: [error] = GPS on, [successListeners] = GPS declined,
 * [errorListeners] = permission granted after app settings, [failureListeners] = still denied.
 */
class LocationHelper {
    val fusedClient: Any?
    val successListeners: Any?
    val errorListeners: Any?
    val failureListeners: Any?
    var result: Any? = null
    var error: Any? = null
    var pendingRequest: Any? = null

    constructor(ctx: ComponentActivity, opt1: (() -> Unit)?, opt2: (() -> Unit)?) : this(ctx, opt1, opt2, null, null)
    constructor(
        ctx: ComponentActivity,
        opt1: (() -> Unit)?,
        opt2: (() -> Unit)?,
        opt3: (() -> Unit)?,
        opt4: (() -> Unit)?
    ) {
        result = ctx
        error = opt1
        successListeners = opt2
        errorListeners = opt3
        failureListeners = opt4
        // Both services are lazy so the system is not touched until first use.
        fusedClient = lazy(LocationClientFactory(this, 1))
        locationManager = lazy(LocationClientFactory(this, 0))
        // The settings request holds the tracker's location request only if one exists; an empty
        // list is sent otherwise.
        pendingRequest = run {
            val builder = ArrayList<LocationRequest>()
            LocationTracker.locationRequest?.let { it: LocationRequest -> builder.add(it) }
            LocationSettingsRequest.Builder().addAllLocationRequests(builder).setAlwaysShow(true).build()
        }
        // Launchers are registered in the constructor because activity result launchers must be
        // registered before the activity starts.
        resolutionLauncher = ctx.registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), LocationSettingsFailureHandler(this, 2))
        appSettingsLauncher = ctx.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), LocationSettingsFailureHandler(this, 3))
    }
    val locationManager: Any?
    var resolutionLauncher: Any? = null
    val appSettingsLauncher: Any?
    fun isGpsEnabled(): Boolean = ((locationManager as Lazy<*>).value as LocationManager).isProviderEnabled("gps") || (locationManager.value as LocationManager).isProviderEnabled("network")

    fun openAppSettings() {
        val settingsIntent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
        settingsIntent.data = Uri.fromParts("package", (result as ComponentActivity).packageName, null)
        (appSettingsLauncher as ActivityResultLauncher<Intent>).launch(settingsIntent)
    }
    /**
     * If the settings check fails with a resolvable status, the failure handler offers the system
     * dialog to enable location.
     */
    fun requestGpsEnable() {
        Timber.d("Turn on GPS setting...")
        ((fusedClient as Lazy<*>).value as SettingsClient).checkLocationSettings(pendingRequest as LocationSettingsRequest)
            // SentryConfigLambda's kind 16 around VideoPickedCallback's kind 6, inline (the first
            // is in SentryConfigLambda.2.kt, the second stays out of the build): GPS is on, so the
            // GPS-enabled callback runs.
            .addOnSuccessListener {
                Timber.i("GPS setting is enabled")
                (error as (() -> Unit)?)?.invoke()
            }
            .addOnFailureListener(LocationSettingsFailureHandler(this, 1))
    }
}
