package app.labeling

import android.content.Context
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.label.ImageLabel
import com.google.mlkit.vision.label.ImageLabeling
import com.google.mlkit.vision.label.defaults.ImageLabelerOptions
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** Names what an uploaded photo shows, with ML Kit's on-device labeler, for the answer's tags. */
class ImageTagger(private val context: Context) {
    /**
     * Created on first use, then reused by this tagger. A failed process resumes with null rather
     * than throwing.
     */
    private val labeler by lazy { ImageLabeling.getClient(ImageLabelerOptions.DEFAULT_OPTIONS) }

    /** The labels found, or null when labelling failed. */
    suspend fun getLabels(image: InputImage): List<ImageLabel>? = suspendCancellableCoroutine { continuation ->
        labeler.process(image)
            .addOnSuccessListener { continuation.resume(it) }
            .addOnFailureListener { continuation.resume(null) }
    }
}
