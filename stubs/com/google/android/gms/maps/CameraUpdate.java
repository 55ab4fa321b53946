// Stand-in for Google Play services Maps (com.google.android.gms.maps.CameraUpdate), which the
// registry does not serve: a change of the camera's target.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    private final LatLng target;

    CameraUpdate(LatLng target) { this.target = target; }

    CameraPosition apply(CameraPosition from) { return new CameraPosition(target, from.zoom); }
}
