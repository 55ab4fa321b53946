/*
 * Pushes an observed value into the activity's screen, with the constructor index deciding which
 * of two UI actions this instance performs on every call.
 */
package app.barcodescan.capture

import com.renlaro.app.features.barcodescan.CameraVisionActivity
import kotlin.jvm.internal.Lambda

class BarcodeUiCallback(private val activity: CameraVisionActivity, private val index: Int) :
    Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (index) {
            // 0: shows the scanned barcode text, otherwise toggles the progress dialog
            0 -> {
                // The cast is unchecked, so a non-String value here throws.
                activity.binding.barcodeText.text = value as String
            }
            else -> {
                // A null or non-Boolean value throws at this cast.
                val isLoading = value as Boolean
                if (isLoading) {
                    activity.progressDialog.show()
                } else {
                    activity.progressDialog.dismiss()
                }
            }
        }
    }
}
