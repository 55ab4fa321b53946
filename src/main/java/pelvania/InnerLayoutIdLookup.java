package pelvania;

import java.util.HashMap;

/**
 * Maps the pelvania module's data binding layout tags to their layout resource ids: the module has
 * no data-bound layouts, so the map stays empty.
 */
public abstract class InnerLayoutIdLookup {
    /**
     * Created empty with capacity 0, since no entries are expected.
     */
    public static final HashMap layoutIds = new HashMap(0);
}
