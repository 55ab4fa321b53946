/*
 * Singleton sequence whose iterator is always the shared ic.o_2.a and whose drop ignores n and
 * returns the same instance.
 */
package app.util;

import java.util.Iterator;

public final class EmptySequence implements Sequence, ChatPreamble {
    public static final EmptySequence INSTANCE = new EmptySequence();

    @Override
    public final Iterator iterator() {
        return ic.o_2.a;
    }

    @Override
    public final Sequence drop(int n) {
        return INSTANCE;
    }
}
