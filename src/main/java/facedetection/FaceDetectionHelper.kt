package facedetection

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import crash.CrashReporter
import settings.CrashLogger
import detector.FaceDetectorFactory
import faces.Face
import faces.FaceDetector
import faces.FaceDetectorOptions
import image.FaceImage
import vision.PendingAction

/**
 * Perform face detection for frontal face check
 */
class FaceDetectionHelper(private val context: Context) {

    /**
     * Face Detector
     */
    private val faceDetector: FaceDetector by lazy {
        // Options are left at their defaults; the detector is created once, on first use, and
        // reused for every later check.
        val options = FaceDetectorOptions()
        val faceDetectorFactory = PendingAction.getInstance()
        (faceDetectorFactory.get(FaceDetectorFactory::class.java) as FaceDetectorFactory).create(options)
    }

    /**
     * Detects faces in an image asynchronously.
     */
    private suspend fun detectFaces(image: FaceImage): List<Face>? =
        suspendCancellableCoroutine { continuation ->
            faceDetector.detect(image)
                .addOnSuccessListener { result ->
                    continuation.resume(result)
                }
                .addOnFailureListener {
                    // A failed detection resumes with null rather than throwing, so the caller
                    // treats it the same as "not exactly one face" and returns false.
                    continuation.resume(null)
                }
         }

    /**
     * Checks if the face is frontal based on its X & Y angles.
     */
    suspend fun isFaceFrontal(uri: Uri): Boolean {
        // When the flag is off, no detection runs and every image passes as frontal.
        val enabled = CrashLogger.getInstance().getBoolean("face_detector_enabled")
        if (enabled) {
            try {
                val faces = detectFaces(FaceImage.fromUri(context, uri))
                faces?.let { // detection returned a result
                    // check if face is frontal
                    if(faces.isNotEmpty() && faces.size == 1) {
                        val face = faces[0]
                        // Both angles must lie within plus or minus 20 degrees, bounds included;
                        // for example 20 and -20 pass, while 20.5 fails.
                        return face.angleX in -20f..20f && face.angleY in -20f..20f
                    }
                }
                return false // not exactly one face was detected
            } catch (e: Exception) {
                // An exception while loading or detecting is recorded, and control falls through
                // to the default below, so such images pass as frontal.
                CrashReporter.getInstance().recordException(e)
            }
        }
        return true // return true as default value
    }
}
