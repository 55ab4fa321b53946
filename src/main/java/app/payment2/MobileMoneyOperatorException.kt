package app.payment2

/**
 * Reports an operator problem as a Result.Failure carrying the message, with the server's error
 * body (or null) in the first slot.
 */
class MobileMoneyOperatorException(errorMessage: String, cause: Any? = null) : Result.Failure(cause, errorMessage)
