package map

import android.content.Context
import app.nearby.OutletClusterRenderer
import com.google.android.gms.maps.GoogleMap
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager

/**
 * The gig detail map's outlet markers: android-maps-utils' ClusterManager with the outlets' photo
 * markers (OutletClusterRenderer), clustered again as the camera moves.
 */
class ChatPreamble(context: Context, private val map: GoogleMap) : ClusterManager<ClusterItem>(context, map) {
    init {
        renderer = OutletClusterRenderer(context, map, this) { }
    }

    fun onCameraMove(googleMap: GoogleMap) {
        // Only this manager's own map reclusters; calls for any other map are ignored.
        if (googleMap === map) onCameraIdle()
    }
}
