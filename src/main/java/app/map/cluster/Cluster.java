package app.map.cluster;

import com.google.android.gms.maps.model.LatLng;

import java.util.Collection;

/**
 * A collection of ClusterItems that are nearby each other.
 */
public interface Cluster<T extends ClusterItem> {
    /**
     * Point where the whole group is shown as one marker.
     */
    LatLng getPosition();


    /**
     * Number of grouped items, as reported by the implementation.
     */
    int getSize();


    Collection<T> getItems();
}
