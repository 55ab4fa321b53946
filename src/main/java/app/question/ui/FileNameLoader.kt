/*
 * Starts media processing for the given URIs with default output settings, naming each by its last
 * path segment (which throws on a URI without segments), and reports to a listener tagged 1.
 */
package app.question.ui

import android.net.Uri
import media.processing.MediaFileProcessor
import media.processing.config.FileNames
import media.processing.config.OutputSettings

class FileNameLoader(
    private val owner: MediaQuestionItem,
    private val uris: List<Uri>
) {
    suspend fun load() {
        val context = owner.context.applicationContext
        val settings = OutputSettings()


        val displayNames = uris.map { it.pathSegments.last() }.toMutableList()
        MediaFileProcessor.start(context, uris, settings, FileNames(displayNames), MediaProcessingListener(owner, 1))


    }
}
