package app.links

/** Told which link of a text the user tapped. */
interface LinkClickListener {
    /**
     * Called once for each tap, with the tapped link's target string.
     */
    fun openUrl(p1: String)
}
