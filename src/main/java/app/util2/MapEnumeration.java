/*
 * Enumerates the maps held by a MapCollection and returns a new HashMap copy of each, so adding or
 * removing keys in a returned map does not touch the stored one.
 */
package app.util2;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

public final class MapEnumeration implements Enumeration {

    public final Enumeration delegate;

    public MapEnumeration(MapCollection map) {
        this.delegate = Collections.enumeration(map.maps);
    }

    @Override
    public final boolean hasMoreElements() {
        return this.delegate.hasMoreElements();
    }

    @Override
    public final Object nextElement() {
        return new HashMap((Map) this.delegate.nextElement());
    }
}
