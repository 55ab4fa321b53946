/*
 * Lazily filters the owner's sequence, reading source items only when hasNext or next asks for
 * one. state is -1 while the next match is unknown. next hands out the buffered item and resets
 * state to -1, so the following call searches again. remove always throws.
 */
package app.util;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class FilteringIterator implements Iterator, uc.a_2 {
    public int state;
    public Object nextItem;
    public final Iterator iterator;
    public final FilteringSequence owner;

    public FilteringIterator(FilteringSequence owner) {
        this.owner = owner;
        this.iterator = this.owner.sequence.iterator();
        // Starting at -1 means the first hasNext or next triggers the first search.
        this.state = -1;
    }

    // Advances to the next element matching the predicate; state 1 = found, 0 = exhausted
    public final void computeNext() {
        while(true) {
            if (this.iterator.hasNext()) {
                Object item = this.iterator.next();
                // Items are kept when the predicate result equals owner.sendWhen. With sendWhen
                // false, an item for which the predicate returns true is skipped.
                if (((Boolean)((tc.l_2)this.owner.predicate).invoke(item)).booleanValue() != this.owner.sendWhen) {
                    continue;
                }

                this.nextItem = item;
                this.state = 1;
                return;
            }

            this.state = 0;
            return;
        }
    }

    @Override
    public boolean hasNext() {
        if (this.state == -1) {
            this.computeNext();
        }

        return this.state == 1;
    }

    @Override
    public Object next() {
        Object result;
        if (this.state == -1) {
            this.computeNext();
        }

        if (this.state == 0) {
            throw new NoSuchElementException();
        } else {
            result = this.nextItem;
            // Clearing the buffer drops this iterator's reference to the returned item.
            this.nextItem = null;
            this.state = -1;
            return result;
        }
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
