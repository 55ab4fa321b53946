package app.home

/**
 * A tap on an item of the home tab's lists (a feed gig, an Ela tile), built from a lambda.
 */
fun interface HomeEventHandler<T> {
    /**
     * The single abstract method, so a lambda converts to this handler.
     */
    fun invoke(item: T)

    /** What the Ela tiles call; the same as [invoke]. */
    fun onTileClick(item: T) = invoke(item)
}
