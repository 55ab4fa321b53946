package app.upload

/**
 * Hears how much of an upload's body has been sent; the client calls it while it writes the file
 * of a call that carries the listener as its tag.
 */
fun interface UploadListener {
    /**
     * The sent fraction is bytesSent / totalBytes, e.g. 512 of 2048 bytes is 25%.
     */
    fun onProgress(bytesSent: Long, totalBytes: Long)
}
