package app.payment2

/** A successful call with its body; some callers read the body as [value]. */
class Success<out T>(val data: T?, val extra: Any?) : Result<T>() {
    /**
     * This is the same as data, so it is null whenever data is.
     */
    val value: T? get() = data
}
