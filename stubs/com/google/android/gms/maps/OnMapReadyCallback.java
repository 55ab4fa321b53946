// Stands in for Play services Maps (com.google.android.gms:play-services-maps), which no registry
// here serves: the callback a map fragment calls once its map is ready.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
