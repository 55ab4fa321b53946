/*
 * Base for single-row entries in the tree: each leaf counts as one item, answers only position 0
 * with itself and keeps one observer slot.
 */
package app.ui.tree;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicLong;

public abstract class LeafItem implements ExpandableItem {

    /**
     * Shared by all leaves; decrementAndGet makes ids negative and unique, -1, -2, -3 in creation
     * order.
     */
    public static final AtomicLong idGenerator = new AtomicLong(0);

    public TreeObserver observer;
    public final long id = idGenerator.decrementAndGet();

    public LeafItem() {
        new HashMap<>();
    }

    public abstract int getViewType();

    @Override
    public final int getItemCount() {
        return 1;
    }

    /**
     * A second registration replaces the first; unregister clears the slot whatever observer is
     * passed.
     */
    @Override
    public final void registerObserver(TreeObserver observer) {
        this.observer = observer;
    }

    @Override
    public final void unregisterObserver(TreeObserver observer) {
        this.observer = null;
    }
    @Override
    public final LeafItem getItem(int position) {
        if (position != 0) {
            throw new IndexOutOfBoundsException(
                    "Wanted item at position " + position + " but an Item is a Group of size 1");
        }

        return this;
    }
}
