package component;

import java.util.HashMap;

/** Fills a data-binding tag-to-layout-id table two entries at a time. */
public final class BindingMapHelper {
    private BindingMapHelper() {
    }

    @SuppressWarnings("unchecked")
    public static void putPair(int firstId, HashMap map, String firstTag, int secondId, String secondTag) {
        // A tag already in the map is overwritten; if both tags are equal, secondId wins.
        map.put(firstTag, firstId);
        map.put(secondTag, secondId);
    }
}
