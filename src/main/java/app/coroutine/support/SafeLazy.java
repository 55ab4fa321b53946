/*
 * Computes a value on the first getValue call and caches it in a volatile field that is published
 * by compareAndSet. Several threads may run the initializer at once, but only the first successful
 * swap is kept, and every caller then returns that value. Serialization always writes an
 * InitializedLazy that holds the computed value.
 */
package app.coroutine.support;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import app.coroutine.function.Function0;

/** Lazy that computes its value once and publishes it atomically. */
public final class SafeLazy implements Lazy, Serializable {
    // cached value; the updater below looks this field up by name
    public volatile Object b = UninitializedMarker.UNINITIALIZED;
    public volatile Function0 initializer;

    @Override
    public final boolean isInitialized() {
        return b != UninitializedMarker.UNINITIALIZED;
    }

    @Override
    public final Object getValue() {
        Object current = b;
        if (current != UninitializedMarker.UNINITIALIZED) {
            return current;
        }
        Function0 init = initializer;
        if (init != null) {
            Object initialized = init.invoke();
            do {
                // A thread that loses the swap leaves the loop once another value is stored, then
                // returns that stored value and discards its own.
                if (VALUE_UPDATER.compareAndSet(this, UninitializedMarker.UNINITIALIZED, initialized)) {
                    // Cleared only after publication, so a thread that reads null here already
                    // sees the stored value.
                    initializer = null;
                    return initialized;
                }
            } while (VALUE_UPDATER.get(this) == UninitializedMarker.UNINITIALIZED);
        }
        return b;
    }

    private final Object writeReplace() {
        return new InitializedLazy(getValue());
    }

    @Override
    public final String toString() {
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }

    public static final AtomicReferenceFieldUpdater<SafeLazy, Object> VALUE_UPDATER;
    static {
        VALUE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(SafeLazy.class, Object.class, "b");
    }
}
