/*
 * Turns each ML Kit analyzer result into at most one barcode hand-off for the scanning activity,
 * keeping its state in that activity's isProcessingBarcode, lastBarcodeValue, barcodeMatchCount
 * and alertDialog fields. Only the first detected barcode of a result counts, and it must match
 * the previous raw value until three matches build up. A non-numeric match resets the count and
 * shows a single invalid-code dialog. A numeric match sets the processing flag, posts the value,
 * shows loading and launches captureRetry.
 */
package app.callback

import app.barcodescan.capture.captureRetry

import androidx.appcompat.app.AlertDialog
import androidx.camera.mlkit.vision.MlKitAnalyzer
import androidx.lifecycle.lifecycleScope

import com.google.mlkit.vision.barcode.common.Barcode
import com.renlaro.app.features.barcodescan.CameraVisionActivity

import java.util.regex.Pattern

import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * A single consumer for several callbacks: kind selects the branch, and owner is cast to that
 * branch's type. Only the barcode scanner's kind (2) is in the build: kinds 0 and 1 were CameraX's
 * own internals.
 */
class ResultConsumer(val owner: Any?, val kind: Int) : androidx.core.util.Consumer<Any?> {
    override fun accept(value: Any?) {
        // Every kind reaches the barcode branch, because else is the only case.
        when (kind) {
            else -> {
                val barcodeMap = value as MlKitAnalyzer.Result?
                val activity = owner as CameraVisionActivity
                var barcodes: List<Barcode>? = null
                if (barcodeMap != null) {
                    val scanner = activity.barcodeScanner

                    // A null from getValue leaves barcodes null, so the result is ignored.
                    barcodes = barcodeMap.getValue(scanner)
                }

                if (barcodes != null && barcodes.size != 0) {
                    val barcode = barcodes.firstOrNull()
                    if (barcode != null) {
                        val detected = barcode
                        val barcodeValue = detected.rawValue
                        Timber.d("Detected barcode: " + barcodeValue)
                        val isProcessing = activity.isProcessingBarcode
                        // Results that arrive while a capture is in progress, or that carry a null
                        // or empty raw value, leave the match state untouched.
                        if (!isProcessing.get() && barcodeValue != null && !barcodeValue.isEmpty()) {
                            // Example: raw values A, A, A give counts 1, 2, 3, while A, B resets
                            // the count to 1 for B. Frames with no barcode skip this code, so
                            // matches need not come from consecutive frames.
                            if (barcodeValue == activity.lastBarcodeValue) {
                                val count: Int = activity.barcodeMatchCount
                                activity.barcodeMatchCount = count + 1
                            } else {
                                activity.lastBarcodeValue = barcodeValue
                                activity.barcodeMatchCount = 1
                            }

                            val matchCount: Int = activity.barcodeMatchCount
                            if (matchCount >= 3) {
                                // The flag is set first so that later results fail the check above
                                // while this one is handled.
                                isProcessing.set(true)

                                val scannerViewModel =
                                    activity.viewModelLazy.value

                                // Only all-digit values pass, for example "0123" but not "12a".
                                val numericRegex: Pattern = Pattern.compile("^\\d+$")
                                if (!numericRegex.matcher(barcodeValue).matches()) {
                                    // Clearing the flag and match state means a non-numeric code
                                    // must be matched three more times before it reaches this
                                    // check again.
                                    isProcessing.set(false)
                                    activity.lastBarcodeValue = null
                                    activity.barcodeMatchCount = 0
                                    // A dialog that is already showing is not stacked with a
                                    // second one.
                                    if (activity.alertDialog == null || !activity.alertDialog!!.isShowing) {
                                        val builder =
                                            AlertDialog.Builder(activity)
                                        builder.setTitle(com.renlaro.app.R.string.title_invalid_barcode)
                                        builder.setMessage(com.renlaro.app.R.string.invalid_qr_code_found)
                                        builder.setPositiveButton(com.renlaro.app.R.string.ok, null)
                                        activity.alertDialog = builder.show()
                                    }
                                } else {
                                    // A valid scan closes any invalid-code dialog that is still
                                    // open.
                                    if (activity.alertDialog != null && activity.alertDialog!!.isShowing) {
                                        activity.alertDialog?.dismiss()
                                    }

                                    // The value is shown and the loader runs while its photo is taken.
                                    scannerViewModel.barcodeText.postValue(barcodeValue)
                                    scannerViewModel.showLoading()
                                    // The capture runs on the activity's defaultDispatcher in
                                    // lifecycleScope, so it is cancelled when the activity is
                                    // destroyed.
                                    activity.lifecycleScope.launch(activity.defaultDispatcher) {
                                        captureRetry(activity, barcodeValue)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
