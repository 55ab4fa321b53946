package com.renlaro.app.androidcomponents.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import timber.log.Timber

/**
 * The device's location for the screens that need the user's country or distances to outlets:
 * updates run only while a screen observes [location].
 */
class LocationViewModel(context: Context) : ViewModel() {

    /**
     * The application context is used so the provider, which can outlive a screen, holds no
     * activity.
     */
    val locationProvider = LocationProvider(context.applicationContext)

    val location: LiveData<Location> get() = locationProvider
}

/**
 * Listens to the system's GPS and network providers while observed, starting from their last
 * known fix; an update comes only after the device moved [minUpdateDistance] metres.
 */
class LocationProvider(context: Context) : LiveData<Location>(), LocationListener {
    private val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /**
     * This is read only in onActive, so a change takes effect at the next activation; 0 delivers
     * every fix.
     */
    var minUpdateDistance = 0f

    @SuppressLint("MissingPermission")
    override fun onActive() {
        try {
            // Only enabled providers are kept, and passive or fused ones are left out.
            val providers = manager.getProviders(true).filter {
                it == LocationManager.GPS_PROVIDER || it == LocationManager.NETWORK_PROVIDER
            }
            // The newest last-known fix gives observers a value at once; with none known, the
            // value stays as it was.
            providers.mapNotNull { manager.getLastKnownLocation(it) }
                .maxByOrNull { it.time }
                ?.let { value = it }
            providers.forEach {
                // Callbacks arrive on the main looper, because onLocationChanged sets value, which
                // must run on the main thread.
                manager.requestLocationUpdates(it, UPDATE_INTERVAL_MS, minUpdateDistance, this, Looper.getMainLooper())
            }
        } catch (e: SecurityException) {
            // Without the location permission there is nothing to observe.
            Timber.w(e, "No location permission")
        }
    }

    override fun onInactive() {
        // One call drops this listener from both providers.
        manager.removeUpdates(this)
    }

    override fun onLocationChanged(location: Location) {
        value = location
    }

    private companion object {
        const val UPDATE_INTERVAL_MS = 10_000L
    }
}
