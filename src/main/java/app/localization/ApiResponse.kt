package app.localization

/**
 * A value handed to the screens as an event: [data] can always be read, while
 * [getContentIfNotHandled] gives it once, so a screen that comes back does not act on it again.
 */
class ApiResponse<out T>(val data: T) {
    private var handled = false

    fun getContentIfNotHandled(): T? {
        if (handled) return null
        handled = true
        return data
    }
}
