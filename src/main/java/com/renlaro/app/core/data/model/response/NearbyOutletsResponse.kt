package com.renlaro.app.core.data.model.response

/**
 * One page of the outlets near the user for a directed gig, nearest first, at data.items; each
 * distance is in metres from the user's last sent location.
 */
data class NearbyOutletsResponse(val data: NearbyOutletItems) : BaseResponse()

data class NearbyOutletItems(val items: List<NearbyOutlet> = emptyList())

/**
 * distance is in metres; it is 0.0 when the server leaves it out. lng and lat have no default.
 */
data class NearbyOutlet(
    val id: Long,
    val lng: Double,
    val lat: Double,
    val address: String? = null,
    val outletName: String? = null,
    val outletType: String? = null,
    val metadata: NearbyOutletMetadata? = null,
    val distance: Double = 0.0,
)

/** Photos of the outlet; the first is the one the lists show. */
data class NearbyOutletMetadata(val photos: List<String>? = null)
