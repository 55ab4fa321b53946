package app.leaderboard;

import java.util.HashMap;

// Maps layout keys to their resource ids.
public abstract class LayoutIds {

    /**
     * Keyed by layout name; the map is mutable, so anything holding this reference can add or
     * replace entries.
     */
    public static final HashMap LAYOUT_IDS;

    static {
        HashMap hashMap = new HashMap(1);
        LAYOUT_IDS = hashMap;
        hashMap.put("layout/item_leaderboard_0", 2131493016);
    }
}
