package app.localization

/**
 * One value posted to a screen through a live event (a loaded gig, a result flag, or Unit when only
 * the fact matters); [data], [value] and [getContent] are the same value under the names the
 * screens read.
 * [getContentIfNotHandled] hands it out once.
 */
open class ApiResponse<out T>(val data: T) {
    val value: T get() = data

    fun getContent(): T = data

    /**
     * Only getContentIfNotHandled reads or sets this flag; data, value and getContent ignore it.
     */
    private var handled = false

    /** The value the first time it is asked for, then null: one-off events survive redelivery. */
    fun getContentIfNotHandled(): T? = if (handled) null else { handled = true; data }
}
