package app.localization

/**
 * A value a view model hands to its screen through a live event: a result flag, a body, or Unit
 * when only the fact that something happened matters.
 */
open class ApiResponse<out T>(private val content: T) {
    fun getContent(): T = content
}
