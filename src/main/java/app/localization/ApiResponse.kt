package app.localization

/**
 * One value posted to a screen (a loaded gig, a step count, a finished call); [data] and [value]
 * are the same value under the names the screens read.
 */
class ApiResponse<out T>(val data: T) {
    val value: T get() = data
}
