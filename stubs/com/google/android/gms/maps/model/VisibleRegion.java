// Stand-in for Google Play services Maps (com.google.android.gms.maps.model.VisibleRegion), which
// the registry does not serve.
package com.google.android.gms.maps.model;

public final class VisibleRegion {
    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) { this.latLngBounds = latLngBounds; }
}
