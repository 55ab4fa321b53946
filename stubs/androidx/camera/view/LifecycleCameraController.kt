// Stands in for CameraX's LifecycleCameraController (androidx.camera:camera-view, not served). The
// camera is device.CameraSensor: while the bound lifecycle is started, the analyzer gets its
// current frame about ten times a second (a new frame only once the last one is closed, as
// CameraX's keep-only-latest strategy does), and takePicture saves that frame as a JPEG.
package androidx.camera.view

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import device.CameraSensor
import java.io.FileOutputStream
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * CameraX's controller throws IllegalStateException when bindToLifecycle, setImageAnalysisAnalyzer
 * or takePicture is called off the main thread; this stub accepts those calls from any thread.
 */
class LifecycleCameraController(context: Context) {
    private val camera = Executors.newSingleThreadScheduledExecutor { Thread(it, "camera-standin").apply { isDaemon = true } }
    private val frameInFlight = AtomicBoolean(false)
    private var frames: ScheduledFuture<*>? = null
    private var started = false

    @Volatile
    private var analyzer: Pair<Executor, ImageAnalysis.Analyzer>? = null

    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) { started = true; startFrames() }

        override fun onStop(owner: LifecycleOwner) { started = false; frames?.cancel(false) }

        override fun onDestroy(owner: LifecycleOwner) { camera.shutdownNow() }
    }

    fun bindToLifecycle(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
    }

    fun setImageAnalysisAnalyzer(executor: Executor, analyzer: ImageAnalysis.Analyzer) {
        this.analyzer = executor to analyzer
        startFrames()
    }

    private fun startFrames() {
        if (!started || analyzer == null || frames?.isDone == false || camera.isShutdown) return
        frames = camera.scheduleWithFixedDelay(::deliverFrame, 0, 100, TimeUnit.MILLISECONDS)
    }

    private fun deliverFrame() {
        val (executor, target) = analyzer ?: return
        val bitmap = CameraSensor.frame ?: return
        if (!frameInFlight.compareAndSet(false, true)) return
        val image = object : ImageProxy {
            override fun toBitmap(): Bitmap = bitmap
            override fun close() = frameInFlight.set(false)
        }
        executor.execute { target.analyze(image) }
    }

    fun takePicture(
        outputFileOptions: ImageCapture.OutputFileOptions,
        executor: Executor,
        callback: ImageCapture.OnImageSavedCallback,
    ) {
        if (camera.isShutdown) {
            executor.execute {
                callback.onError(ImageCaptureException(ImageCapture.ERROR_CAMERA_CLOSED, "Camera is closed", null))
            }
            return
        }
        camera.execute {
            val file = outputFileOptions.file
            val bitmap = CameraSensor.frame
            try {
                check(bitmap != null) { "The lens is covered: no image" }
                FileOutputStream(file).use { check(bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it)) }
                executor.execute { callback.onImageSaved(ImageCapture.OutputFileResults(Uri.fromFile(file))) }
            } catch (e: Exception) {
                val error = if (bitmap == null) ImageCapture.ERROR_CAPTURE_FAILED else ImageCapture.ERROR_FILE_IO
                executor.execute { callback.onError(ImageCaptureException(error, e.message ?: "Capture failed", e)) }
            }
        }
    }
}
