/*
 * Adapts an outlet's coordinates and name so the Maps clustering utility can place it as a marker.
 */
package com.renlaro.app.core.data.model.response

import com.google.android.gms.maps.model.LatLng

import com.google.maps.android.clustering.ClusterItem

data class MappedOutlet(
    val lng: Double,
    val lat: Double,
    val outletName: String?
): ClusterItem {
    /**
     * LatLng takes latitude first, the reverse of this class's constructor order.
     */
    override fun getPosition(): LatLng {
        return LatLng(lat, lng)
    }

    override fun getTitle(): String? {
        return outletName
    }

    override fun getSnippet(): String? {
        return null
    }

    override fun getZIndex(): Float? {
        return null
    }
}
