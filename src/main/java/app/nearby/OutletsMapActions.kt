/*
 * Extension functions give DirectedOutletMapFragment its location, refresh, navigation, camera and
 * pin actions, reading and writing the fragment's stored location, map, cluster manager, adapter
 * and view models. A location fix updates the stored location and the current-location marker,
 * then is handed to the update-location view model. The two item actions build the same intents as
 * the list fragment.
 */
package app.nearby

import android.content.Intent
import android.location.Location
import android.net.Uri
import model.IdentifiedItem
import app.navigation.OutletsNavigation
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import timber.log.Timber

fun DirectedOutletMapFragment.onLocationUpdated(location: Location) {
    currentLocation = location
    updateCurrentLocationMarker(LatLng(location.latitude, location.longitude))
    updateLocationViewModel.updateLocation(location)
}

fun DirectedOutletMapFragment.refreshOutlets() {
    Timber.d("Refresh nearby outlet on the map")
    outletAdapter.refresh()
}

fun DirectedOutletMapFragment.openDirectionActivity(item: IdentifiedItem) {
    val context = requireContext()
    // Same directions link as the list fragment, built from the item's coordinates.
    val uri = "https://www.google.com/maps/dir/?api=1&destination=${item.latitude},${item.longitude}"
    Timber.d("Open google map direction: $uri")
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
    intent.addCategory(Intent.CATEGORY_BROWSABLE)
    context.startActivity(intent)
}

fun DirectedOutletMapFragment.startOutletActivity(item: IdentifiedItem) {
    val context = requireContext()
    val gig = directedOutletPagingViewModel.gig
    context.startActivity(
        OutletsNavigation.intentFor(
            context,
            gig,
            outletId = item.id
        )
    )
}

fun DirectedOutletMapFragment.elevatePin(position: LatLng) {
    // Centers the camera on the position while keeping the current zoom; does nothing while
    // googleMap is null.
    googleMap?.animateCamera(CameraUpdateFactory.newLatLng(position))
}

// Removes the pin of every loaded outlet with the given url and reclusters the map
fun DirectedOutletMapFragment.removeOutletPin(url: String) {
    outletAdapter.snapshot().items.forEach { outlet ->
        if (url == outlet.url) {
            clusterManager.removeItem(outlet)
            clusterManager.cluster()
        }
    }
}
