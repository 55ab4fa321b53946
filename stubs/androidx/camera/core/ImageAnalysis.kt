// Stands in for CameraX's ImageAnalysis use case (androidx.camera:camera-core, not served): its
// Analyzer interface and the coordinate-system constant analyzers are made with.
package androidx.camera.core

class ImageAnalysis private constructor() {
    fun interface Analyzer {
        fun analyze(image: ImageProxy)
    }

    companion object {
        /** Results in the frame's own pixel coordinates. */
        const val COORDINATE_SYSTEM_ORIGINAL = 0
    }
}
