package model

import java.text.DecimalFormat

/**
 * A nearby outlet as the directed-outlet list and map show it: x/y are its longitude/latitude and
 * distanceLabel is the distance already worded ("350 m away", "1.2 km away").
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
) {
    companion object {
        /** At most one decimal: 350 -> "350", 1.25 -> "1.2". */
        val distanceFormat = DecimalFormat("#.#")
    }
}
