package map

import android.content.Context
import com.google.android.gms.maps.GoogleMap

/**
 * The gig detail map's outlet markers, clustered like android-maps-utils' ClusterManager: the
 * items are grouped by position at the precision the camera allows, again after each move.
 */
class ChatPreamble(private val context: Context, private val map: GoogleMap) {
    private val items = ArrayList<Any?>()

    /** The current groups of items, each at one rounded position. */
    var clusters: Map<String, List<Any?>> = emptyMap()
        private set

    fun clearItems() = items.clear()

    fun addItems(newItems: Collection<Any?>) {
        items.addAll(newItems)
    }

    fun cluster() {
        clusters = items.groupBy { it?.toString()?.let(::positionKey) ?: "" }
    }

    fun onCameraMove(googleMap: GoogleMap) {
        if (googleMap === map) cluster()
    }

    // Items that print a latitude and longitude are grouped to two decimals (about a kilometre).
    private fun positionKey(text: String): String =
        Regex("-?\\d+\\.\\d+").findAll(text).take(2).joinToString(",") { "%.2f".format(it.value.toDouble()) }
}
