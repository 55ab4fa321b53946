// Stands in for Play services Maps' GoogleMap (play-services-maps, not served here): no map is
// drawn; the style, the UI settings and the camera listener are kept as the app sets them.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.MapStyleOptions;

public final class GoogleMap {
    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    private final UiSettings uiSettings = new UiSettings();
    private MapStyleOptions mapStyle;
    private OnCameraMoveListener cameraMoveListener;

    public boolean setMapStyle(MapStyleOptions style) {
        mapStyle = style;
        return true;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        cameraMoveListener = listener;
    }
}
