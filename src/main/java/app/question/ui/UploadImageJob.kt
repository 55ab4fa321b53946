package app.question.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * A photo picked for a several-photos question joins its list. The question's image filters
 * (picker.ImagePicker) are not in the first commit: the photo is added as taken.
 */
class UploadImageJob(private val item: MultipleImagesQuestionItem, private val file: File) {
    /**
     * The image is added on the main dispatcher, whatever dispatcher the caller of run is on.
     */
    suspend fun run() = withContext(Dispatchers.Main) { item.addImage(file) }
}
