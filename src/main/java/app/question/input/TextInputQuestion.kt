package app.question.input

/** Marks a question row whose answer is typed (or scanned) into a text field. */
interface TextInputQuestion
