package model

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import java.text.DecimalFormat

/**
 * A nearby outlet as the directed-outlet list and map show it: x/y are its longitude/latitude and
 * distanceLabel is the distance already worded ("350 m away", "1.2 km away"). On the map it is a
 * cluster item at its position, titled with its name.
 */
data class IdentifiedItem(
    val id: Long,
    val x: Double,
    val y: Double,
    val address: String?,
    val locationName: String?,
    val locationType: String?,
    val image: String?,
    val distance: Double,
    val distanceLabel: String,
) : ClusterItem {
    /** The outlet's photo (the lists and the map markers show it). */
    val imageUrl: String? get() = image
    /**
     * The same photo as imageUrl, under the name other callers use.
     */
    val url: String? get() = image
    val latitude: Double get() = y
    val longitude: Double get() = x

    /**
     * LatLng takes latitude first, so y comes before x.
     */
    override fun getPosition() = LatLng(y, x)

    override fun getTitle(): String? = locationName

    override fun getSnippet(): String? = address

    /**
     * Null leaves the marker's stacking to the clustering library's default.
     */
    override fun getZIndex(): Float? = null

    /**
     * DecimalFormat rounds half-even by default: 1.25 gives "1.2", 1.35 gives "1.4".
     */
    companion object {
        /** At most one decimal: 350 -> "350", 1.25 -> "1.2". */
        val distanceFormat = DecimalFormat("#.#")
    }
}
