// Stands in for CameraX's PreviewView (androidx.camera:camera-view, not served): shows what the
// stand-in camera (device.CameraSensor) sees when its controller is set.
package androidx.camera.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import device.CameraSensor

class PreviewView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val image = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }

    init {
        addView(image, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    var controller: LifecycleCameraController? = null
        set(value) {
            field = value
            // One still frame, taken when set; CameraX's PreviewView streams live preview.
            image.setImageBitmap(if (value != null) CameraSensor.frame else null)
        }
}
