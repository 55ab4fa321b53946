// Stand-in for Google Play services Maps (com.google.android.gms.maps.CameraUpdateFactory), which
// the registry does not serve.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() { }

    /** Centres the camera on the point, keeping the zoom. */
    public static CameraUpdate newLatLng(LatLng latLng) { return new CameraUpdate(latLng); }
}
