package app.localization

/**
 * One value posted to a screen through a live event (a loaded gig, a result flag, or Unit when only
 * the fact matters); [data], [value] and [getContent] are the same value under the names the
 * screens read.
 */
open class ApiResponse<out T>(val data: T) {
    val value: T get() = data

    fun getContent(): T = data
}
