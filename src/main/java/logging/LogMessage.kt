package logging

/** Writes a line about what the user is doing to the app's log. */
fun logMessage(message: String) = Logger.log(message)
