package deleteprofilelayouts;

import java.util.HashMap;

/**
 * Maps the delete-profile module's data binding layout tags to their layout resource ids: the
 * module has no data-bound layouts, so the map stays empty.
 */
public abstract class DeleteLayoutIds {
    /**
     * Capacity 0: the module has no tags to add.
     */
    public static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<>(0);
}
