// Stands in for CameraX's ImageCapture types (androidx.camera:camera-core, not served): where a
// photo goes, what the save reports, and the callback that hears of it.
package androidx.camera.core

import android.net.Uri
import java.io.File

class ImageCapture private constructor() {
    class OutputFileOptions internal constructor(val file: File) {
        /**
         * Only a file target here; CameraX's builder also takes a content URI or an output stream.
         */
        class Builder(private val file: File) {
            fun build() = OutputFileOptions(file)
        }
    }

    class OutputFileResults(val savedUri: Uri?)

    interface OnImageSavedCallback {
        fun onImageSaved(outputFileResults: OutputFileResults)

        fun onError(exception: ImageCaptureException)
    }

    companion object {
        const val ERROR_FILE_IO = 1
        const val ERROR_CAPTURE_FAILED = 2
        const val ERROR_CAMERA_CLOSED = 3
    }
}

class ImageCaptureException(val imageCaptureError: Int, message: String, cause: Throwable?) :
    Exception(message, cause)
