// Stands in for Play services Maps' SupportMapFragment (play-services-maps, not served here): an
// empty fragment whose map (a GoogleMap stand-in) is handed out once its view exists.
package com.google.android.gms.maps;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    public void getMapAsync(OnMapReadyCallback callback) {
        callback.onMapReady(map);
    }
}
