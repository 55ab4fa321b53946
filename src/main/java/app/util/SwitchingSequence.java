/*
 * Sequence whose iterator comes from source in a way picked by kind. Kind 0 wraps this in a
 * SwitchedIterator, 1 builds an iterator from the factory, 2 and 3 hand back the stored Iterator
 * itself, 4 asks the Iterable for a new one, and any other kind wraps this in rc.k.
 */
package app.util;

import java.util.Iterator;

import zc.y_2;

public final class SwitchingSequence implements Sequence {
    public final int kind;
    public final Object source;

    public SwitchingSequence(tc.p_2 factory) {
        kind = 1;
        this.source = (mc.h) factory;
    }

    public SwitchingSequence(SwitchedLambda getInitialValue) {
        this.kind = 0;
        y_2 value = y_2.c;
        this.source = getInitialValue;
    }


    /**
     * kind and source must match. iterator() casts source by kind, so a mismatched pair throws
     * ClassCastException when iterated.
     */
    public SwitchingSequence(Object getSource, int id) {
        super();
        kind = id;
        source = getSource;
    }

    private final Iterator getSource() {
        return (Iterator)this.source;
    }


    @Override
    public final Iterator iterator() {
        switch (kind) {
            case 0:
                return (new SwitchedIterator(this));
            case 1:
                final tc.p_2 factory = (tc.p_2) (mc.h) source;
                return CommonUtilsKt.createFromFactory(factory);
            case 2:
                // Every call returns the same stored iterator, so separate iterations share and
                // advance one position.
                final Iterator it2 = (Iterator) source;
                return it2;
            case 3:
                return this.getSource();
            case 4:
                final Iterable iterable = (Iterable)source;
                return iterable.iterator();
            default: return (new rc.k(this));
        }
    }

}
