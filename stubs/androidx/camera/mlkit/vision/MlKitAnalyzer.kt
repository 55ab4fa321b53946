// Stands in for CameraX's MlKitAnalyzer (androidx.camera:camera-mlkit-vision, not served): runs
// each detector on a frame and hands every detector's value (or failure) to the consumer on the
// given executor, then closes the frame.
package androidx.camera.mlkit.vision

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.core.util.Consumer
import androidx.core.util.Preconditions
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.interfaces.Detector
import java.util.concurrent.Executor

class MlKitAnalyzer(
    private val detectors: List<Detector<*>>,
    @Suppress("UNUSED_PARAMETER") targetCoordinateSystem: Int,
    private val executor: Executor,
    private val consumer: Consumer<Result>,
) : ImageAnalysis.Analyzer {

    override fun analyze(image: ImageProxy) {
        val input = try {
            // The stub reads the frame as a bitmap with rotation 0, while CameraX's MlKitAnalyzer
            // passes the frame's own rotation degrees to the detectors.
            InputImage.fromBitmap(image.toBitmap(), 0)
        } catch (e: RuntimeException) {
            image.close()
            throw e
        }
        val tasks = detectors.map { it to it.process(input) }
        Tasks.whenAllComplete(tasks.map { it.second }).addOnCompleteListener(executor) {
            image.close()
            val values = HashMap<Detector<*>, Any?>()
            val throwables = HashMap<Detector<*>, Throwable>()
            for ((detector, task) in tasks) {
                if (task.isSuccessful) values[detector] = task.result else throwables[detector] = task.exception!!
            }
            consumer.accept(Result(values, throwables, System.currentTimeMillis()))
        }
    }

    class Result(
        private val values: Map<Detector<*>, Any?>,
        private val throwables: Map<Detector<*>, Throwable>,
        val timestamp: Long,
    ) {
        @Suppress("UNCHECKED_CAST")
        fun <T> getValue(detector: Detector<T>): T? {
            Preconditions.checkArgument(values.containsKey(detector) || throwables.containsKey(detector), "The detector does not exist")
            return values[detector] as T?
        }
    }
}
