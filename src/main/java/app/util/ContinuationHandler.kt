package app.util

/**
 * A use case the DI builds over one data source, told apart by [kind] (26: the chat messages, 29:
 * the notification setting, 30: the push token, over SharedStore); callers read the source as [b]
 * or [repository].
 */
class ContinuationHandler(@JvmField val b: Any?, @JvmField val kind: Int) {
    /**
     * Returns b itself, so both names always give the same object.
     */
    val repository: Any? get() = b
}
