package app.callback

import app.barcodescan.capture.CaptureRetryCoroutine

import N.y_2

import androidx.lifecycle.lifecycleScope

import com.google.android.gms.common.internal.K_2
import com.renlaro.app.features.barcodescan.CameraVisionActivity
import com.renlaro.app.features.barcodescan.CameraVisionViewModel

import java.util.regex.Pattern

import timber.log.Timber

/**
 * A single consumer for several callbacks: kind selects the branch, and owner is cast to that
 * branch's type.
 */
class ResultConsumer(val owner: Any?, val kind: Int) : r0.a_2<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            0 -> {
                val callback = owner as y_2
                A2.j_2.a("SurfaceViewImpl", "Safe to release surface.")
                val viewImpl = callback.e
                val surfaceOutput = viewImpl.g
                if (surfaceOutput != null) {
                    surfaceOutput.c()
                    viewImpl.g = null
                }
            }
            1 -> (owner as V.h).a(value as A.i_2?)
            else -> {
                val barcodeMap = value as M.b_2?
                val activity = owner as CameraVisionActivity
                var barcodes: List<P7.a_2>? = null
                if (barcodeMap != null) {
                    val scanner = activity.barcodeScanner

                    val results = barcodeMap.a
                    K_2.a(
                        "The detector does not exist",
                        results.containsKey(scanner) || barcodeMap.b.containsKey(scanner)
                    )
                    barcodes = results.get(scanner) as List<P7.a_2>?
                }

                if (barcodes != null && barcodes.size != 0) {
                    val barcode = ic.h.G(barcodes)
                    if (barcode != null) {
                        val detected = barcode as P7.a_2
                        val barcodeValue = detected.a.s()
                        Timber.a("Detected barcode: " + barcodeValue)
                        val isProcessing = activity.isProcessingBarcode
                        // Results are ignored while one is being processed, or when the value is
                        // null or empty.
                        if (!isProcessing.get() && barcodeValue != null && !barcodeValue.isEmpty()) {
                            // A value must arrive in 3 consecutive results before it is acted on.
                            // For example, A, A, A triggers on the third; A, A, B resets the count
                            // to 1 for B.
                            if (barcodeValue == activity.lastBarcodeValue) {
                                val count: Int = activity.barcodeMatchCount
                                activity.barcodeMatchCount = count + 1
                            } else {
                                activity.lastBarcodeValue = barcodeValue
                                activity.barcodeMatchCount = 1
                            }

                            val matchCount: Int = activity.barcodeMatchCount
                            if (matchCount >= 3) {
                                // The flag is set first, so later frames are ignored until it is
                                // cleared.
                                isProcessing.set(true)

                                val scannerViewModel =
                                    activity.viewModelLazy.value as CameraVisionViewModel

                                // Only all-digit values pass: "12345" is accepted, "12a" is
                                // rejected. Empty values were already excluded.
                                val numericRegex: Pattern = Pattern.compile("^\\d+$")
                                if (!numericRegex.matcher(barcodeValue).matches()) {
                                    // The state is reset so the next scan starts fresh. A dialog
                                    // is built only if none is showing, so invalid scans don't
                                    // stack dialogs.
                                    isProcessing.set(false)
                                    activity.lastBarcodeValue = null
                                    activity.barcodeMatchCount = 0
                                    if (activity.alertDialog == null || !activity.alertDialog!!.isShowing) {
                                        val builder =
                                            A.A0_2(activity)
                                        builder.q(com.renlaro.app.R.string.title_invalid_barcode)
                                        builder.n(com.renlaro.app.R.string.invalid_qr_code_found)
                                        builder.p(com.renlaro.app.R.string.ok, null)
                                        activity.alertDialog = builder.r()
                                    }
                                } else {
                                    // A leftover invalid-barcode dialog is dismissed before
                                    // capture starts.
                                    if (activity.alertDialog != null && activity.alertDialog!!.isShowing) {
                                        activity.alertDialog?.dismiss()
                                    }

                                    Dc.H_2.v(
                                        activity.lifecycleScope,
                                        activity.defaultDispatcher, null, CaptureRetryCoroutine(
                                            activity, barcodeValue, null
                                        ), 2
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
