// Stands in for CameraX's ImageProxy (androidx.camera:camera-core, not served): one camera frame,
// handed to an analyzer, which closes it when done so the next frame can come.
package androidx.camera.core

import android.graphics.Bitmap

/**
 * Unlike CameraX's ImageProxy, this has no size, format, planes or image info.
 */
interface ImageProxy : AutoCloseable {
    fun toBitmap(): Bitmap

    override fun close()
}
