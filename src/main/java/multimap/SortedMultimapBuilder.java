/*
 * Set builder that keeps values ordered by a comparator; SerializedMultimap.readObject uses it
 * whenever the stored comparator is non-null. build() updates size to the built element count.
 */
package multimap;

import java.util.Comparator;

public final class SortedMultimapBuilder extends PendingAction {
    public final Comparator comparator;

    public SortedMultimapBuilder(Comparator comparator) {
        this.comparator = comparator;
    }

    @Override // collections.PendingAction
    public final AppExecutor build() {
        ImmutableSortedMap createSorted = Unit.createSorted(this.comparator, this.size, this.values);
        this.size = createSorted.elements.size();
        this.built = true;
        return createSorted;
    }
}
