package app.payment2

/**
 * What a backend call gives the screens: a [Success] with the response body, or a [Failure] with
 * the message to show.
 */
sealed class Result<out T> {

    /** A failed call; [error] is the same message under the name some screens read. */
    sealed class Failure(val cause: Any?, val message: String) : Result<Nothing>() {
        /**
         * error is read from message each time and is never stored separately.
         */
        val error: String get() = message
    }
}
