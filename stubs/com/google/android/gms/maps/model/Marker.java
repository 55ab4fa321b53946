// Stand-in for Google Play services Maps (com.google.android.gms.maps.model.Marker), which the
// registry does not serve: a marker on the stand-in GoogleMap.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public final class Marker {
    private final GoogleMap map;
    private LatLng position;
    private BitmapDescriptor icon;
    private String title;
    private String snippet;
    private float zIndex;
    private boolean visible = true;
    private boolean infoWindowShown;
    private boolean removed;

    /**
     * Only position, icon, title, snippet and z-index are copied, so the options' anchor is
     * dropped, unlike Play services markers, which keep it.
     */
    public Marker(GoogleMap map, MarkerOptions options) {
        this.map = map;
        position = options.position;
        icon = options.icon;
        title = options.title;
        snippet = options.snippet;
        zIndex = options.zIndex;
    }

    public LatLng getPosition() { return position; }
    public void setPosition(LatLng position) { this.position = position; }
    public void setIcon(BitmapDescriptor icon) { this.icon = icon; }
    public BitmapDescriptor getIcon() { return icon; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSnippet() { return snippet; }
    public void setSnippet(String snippet) { this.snippet = snippet; }
    public void setZIndex(float zIndex) { this.zIndex = zIndex; }
    public void setVisible(boolean visible) { this.visible = visible; }
    public boolean isVisible() { return visible; }
    public boolean isInfoWindowShown() { return infoWindowShown; }
    public void showInfoWindow() { infoWindowShown = true; }

    /** Takes the marker off its map. */
    public void remove() {
        if (!removed) {
            removed = true;
            map.removeMarker(this);
        }
    }
}
