/*
 * Tries up to three times to start a still capture for the scanned barcode, handing the outcome to
 * a ProcessCallback on the main executor. Each thrown failure raises the shared counter and waits
 * 150 ms before retrying. After the third failure it logs to the crash reporter and finishes with
 * RESULT_OK, carrying the text but no image.
 */
package app.barcodescan.capture

import android.app.Activity
import androidx.camera.core.ImageCapture
import androidx.core.content.ContextCompat
import app.callback.ProcessCallback
import app.crash.CrashReporter
import app.localization.ImageLoaderUtils
import com.renlaro.app.features.barcodescan.CameraVisionActivity
import java.io.Serializable
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

internal suspend fun captureRetry(
    activity: CameraVisionActivity,
    code: String
) {
    // Shared with the capture callback so it sees the same attempt count
    val attempt = Ref.IntRef()
    // The counter only changes in the catch block, so a successful start leaves through the return
    // below.
    while (attempt.element < 3) {
        try {
            val photoFile = ImageLoaderUtils.createImageFile(activity)
            val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()
            // The camera controller is driven on the activity's main dispatcher, as CameraX
            // controller calls must run on the main thread.
            withContext(activity.mainDispatcher) {
                val controller = activity.lifecycleCameraController
                controller.takePicture(
                    outputOptions,
                    ContextCompat.getMainExecutor(activity),
                    ProcessCallback(activity, code, attempt, 5)
                )
            }
            // Returns once the capture is queued; its result arrives later through the callback,
            // not this loop.
            return
        } catch (e: Exception) {
            attempt.element++
            if (attempt.element >= 3) {
                CrashReporter.getInstance().log(
                    Exception("Barcode image capture failed after all 3 attempts.", e)
                )
                val result = activity.intent.apply {
                    putExtra("com.renlaro.app.extras.BARCODE_TEXT", code)
                    putExtra("com.renlaro.app.extras.BARCODE_IMAGE", null as Serializable?)
                }
                activity.setResult(Activity.RESULT_OK, result)
                activity.finish()
            } else {
                delay(150L)
            }
        }
    }
}
