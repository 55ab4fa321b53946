// Stands in for the device's camera sensor, which this host does not have: what is in front of
// the lens is a bitmap that a test (or whoever runs the app) puts there. Null is a covered lens,
// which gives no frames. The CameraX stand-ins read their frames and photos from it.
package device

import android.graphics.Bitmap

object CameraSensor {
    @Volatile
    @JvmStatic
    var frame: Bitmap? = null
}
