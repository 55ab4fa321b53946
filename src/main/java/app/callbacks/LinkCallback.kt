package app.callbacks

/** Opens a link a screen's text was tapped on. */
interface LinkCallback {
    /**
     * Implementations get the raw url string; nothing here checks it.
     */
    fun openLink(url: String)
}
