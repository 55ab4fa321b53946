@file:JvmName("GetMappedOutletsRequestKt")

package com.renlaro.app.core.data.model.request

import com.google.android.gms.maps.model.LatLng

// Convert LatLng (from google maps sdk) to a LatLngPoint
fun LatLng.toLatLngPoint(): LatLngPoint {
    // Only latitude and longitude are copied; other LatLng state is not kept.
    return LatLngPoint(
        lat = this.latitude,
        lng = this.longitude
    )
}
