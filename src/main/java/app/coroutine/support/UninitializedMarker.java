package app.coroutine.support;

/** Marker for a lazy value that is not initialized yet. */
public final class UninitializedMarker {
    /**
     * Compared by identity; no real value can equal this instance.
     */
    public static final UninitializedMarker UNINITIALIZED = new UninitializedMarker();
}
