package app.callback

import android.app.Activity
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.core.content.ContextCompat
import app.crash.CrashReporter
import app.localization.ImageLoaderUtils
import com.renlaro.app.features.barcodescan.CameraVisionActivity
import java.io.File
import java.io.Serializable
import kotlin.jvm.internal.Ref

/**
 * The barcode photo's outcome (kind 5, the only kind the app uses): a saved photo goes back with
 * the barcode text; a failed one is taken again while fewer than 3 attempts have failed, after
 * which the text goes back without a photo.
 */
class ProcessCallback(
    private val owner: Any,
    private val code: String,
    private val attempt: Ref.IntRef,
    private val kind: Int,
) : ImageCapture.OnImageSavedCallback {

    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
        // Kinds other than 5 fall through and do nothing.
        when (kind) {
            // With no saved uri, the image extra is null and only the text goes back.
            5 -> finishWith(owner as CameraVisionActivity, outputFileResults.savedUri?.path?.let(::File))
        }
    }

    override fun onError(exception: ImageCaptureException) {
        when (kind) {
            5 -> {
                val activity = owner as CameraVisionActivity
                // attempt is shared across retries because the same callback is passed again.
                // Failures 1 and 2 retry, and the third ends the capture.
                attempt.element++
                if (attempt.element < 3) {
                    val options = ImageCapture.OutputFileOptions.Builder(ImageLoaderUtils.createImageFile(activity)).build()
                    // Passing this brings the next outcome back here with the same attempt
                    // counter.
                    activity.lifecycleCameraController.takePicture(options, ContextCompat.getMainExecutor(activity), this)
                } else {
                    CrashReporter.getInstance().log(Exception("Barcode image capture failed after all 3 attempts.", exception))
                    finishWith(activity, null)
                }
            }
        }
    }

    private fun finishWith(activity: CameraVisionActivity, image: File?) {
        // The launching intent is reused as the result, so its own extras return to the caller
        // along with these two.
        val result = activity.intent.apply {
            putExtra("com.renlaro.app.extras.BARCODE_TEXT", code)
            putExtra("com.renlaro.app.extras.BARCODE_IMAGE", image as Serializable?)
        }
        // This is RESULT_OK even without a photo, so callers must allow a null image extra.
        activity.setResult(Activity.RESULT_OK, result)
        activity.finish()
    }
}
