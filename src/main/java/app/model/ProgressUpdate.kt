package app.model

/** One step of the survey's upload dialog: file [index] of [total], its label and percent sent. */
data class ProgressUpdate(
    val index: Int,
    val total: Int,
    val info: String,
    val question: String,
    val percent: Int,
)
