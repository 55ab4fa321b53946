package app.util

/**
 * Returns whether the argument is null.
 */
object NullCheckFunction : Function1<Any?, Boolean> {

    /**
     * Used as a predicate, for example to filter or count nulls.
     */
    override fun invoke(value: Any?): Boolean = value == null
}
