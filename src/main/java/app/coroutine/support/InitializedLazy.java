/*
 * isInitialized is always true and getValue returns the constructor argument unchanged; toString
 * uses String.valueOf, so a null value prints as "null".
 */
package app.coroutine.support;

import java.io.Serializable;

/** Lazy whose value is already known. */
public final class InitializedLazy implements Lazy, Serializable {
    public final Object value;

    public InitializedLazy(Object value) {
        this.value = value;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final Object getValue() {
        return value;
    }

    @Override
    public final String toString() {
        return String.valueOf(value);
    }
}
