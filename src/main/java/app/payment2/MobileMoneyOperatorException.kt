package app.payment2

/**
 * Reports an operator problem as a Result.Failure carrying only the message, with null in the
 * first slot.
 */
class MobileMoneyOperatorException(errorMessage: String) : Result.Failure(null, errorMessage)
