/*
 * Each instance hands out four maps, one per call, with index counting the calls; kind 0 fills
 * each map from the matching UriPathResolver.ENTRY_GROUPS row.
 */
package app.util2;

import java.util.Enumeration;
import java.util.HashMap;

// Enumerates one lookup map per entry group; kinds other than 0 yield empty maps.
public final class ChunkedMapEnumeration implements Enumeration {

    public final int kind;
    public int index;

    public ChunkedMapEnumeration(int i) {
        this.kind = i;
    }

    @Override
    public final boolean hasMoreElements() {

        switch (this.kind) {

            case 0:

                // Both kinds stop after four elements.
                return this.index < 4;

            default:

                return this.index < 4;
        }
    }

    @Override
    public final Object nextElement() {

        switch (this.kind) {

            case 0:

                HashMap map = new HashMap();
                for (TagEntry entry : UriPathResolver.ENTRY_GROUPS[this.index]) {
                    // Keyed by entry name; a repeated name keeps the later entry.
                    map.put(entry.name, entry);
                }

                // Advanced only after the map is filled, so index names the next group.
                this.index++;

                return map;

            default:

                this.index++;
                return new HashMap();
        }
    }
}
