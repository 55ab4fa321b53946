/*
 * Builds the horizontal map-card adapter, wiring directions, outlet-screen and camera-centering
 * callbacks to this fragment's extensions.
 */
package app.nearby

import app.common.CrashLogger

fun DirectedOutletMapFragment.outletsMapProvider()
= NearbyHorizontalOutletAdapter(
    this::openDirectionActivity,
    this::startOutletActivity,
    this::elevatePin,
    CrashLogger.getInstance().getDouble()
)
