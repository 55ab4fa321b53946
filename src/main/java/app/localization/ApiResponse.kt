package app.localization

/**
 * A value handed to a screen once: an observer that takes it with [getContentIfNotHandled] keeps
 * it from being acted on again after a configuration change; [getContent] peeks.
 */
open class ApiResponse<out T>(val data: T) {
    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return data
    }

    fun getContent(): T = data
}
