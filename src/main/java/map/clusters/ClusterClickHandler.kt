/*
 * Handles click callbacks for the map's clusters. Only k acts: it fits the camera to all items of
 * the cluster that matches the given marker.
 */
package map.clusters

import B4.g_2
import camera.CameraUpdates
import com.google.android.gms.maps.model.LatLngBounds
import z4.a_2
import z4.b_2
import z4.c_2

class ClusterClickHandler(private val host: AppDefaults) :
        b_2,
        c_2,
        a_2 {

    override fun a(marker: g_2) {
        // Nothing to handle here.
        host.javaClass
    }

    override fun c(marker: g_2) {
        if (host.clusterManager != null) {
            host.clusterRenderer.clusters[marker]
        }
    }

    /**
     * Returns false when there is no map fragment, and true after the zoom is attempted.
     */
    override fun k(marker: g_2): Boolean {
        if (host.mapFragment == null) return false

        // The !! throws if the marker has no entry in the renderer's clusters map.
        val cluster = host.clusterRenderer.clusters[marker]!!

        // Zoom the map so that every item of the clicked cluster is visible
        val builder = LatLngBounds.Builder()
        for (items in cluster.items) builder.include(items.position)
        val bounds = builder.build()
        // A failure during the camera animation is printed and swallowed, so the click still
        // counts as handled.
        try {
            host.mapFragment?.googleMap?.animateCamera(
                CameraUpdates.newLatLngBounds(bounds)
            )
        }catch (ex:Exception){ex.printStackTrace()}
        return true
    }
}
