// Stands in for ML Kit's barcode scanner (com.google.mlkit:barcode-scanning, not served). No ML
// Kit model is here, so the reading is handed to ZXing: every format its MultiFormatReader knows
// (EAN/UPC, Code 39/93/128, ITF, Codabar, QR, Data Matrix, Aztec, PDF417), like ML Kit's
// all-formats client.
package com.google.mlkit.vision.barcode

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.interfaces.Detector
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer

interface BarcodeScanner : Detector<List<Barcode>>

object BarcodeScanning {
    @JvmStatic
    fun getClient(): BarcodeScanner = ZxingBarcodeScanner()
}

private class ZxingBarcodeScanner : BarcodeScanner {
    @Volatile
    private var closed = false

    override fun process(image: InputImage): Task<List<Barcode>> {
        if (closed) return Tasks.forException(IllegalStateException("This detector is already closed!"))
        val bitmap = image.bitmapInternal ?: return Tasks.forResult(emptyList())
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        val reader = MultiFormatReader().apply { setHints(mapOf(DecodeHintType.TRY_HARDER to true)) }
        return try {
            // Gives at most one barcode, where ML Kit's lists every barcode it finds in the image.
            Tasks.forResult(listOf(Barcode(reader.decode(BinaryBitmap(HybridBinarizer(source))).text)))
        } catch (e: NotFoundException) {
            Tasks.forResult(emptyList())
        }
    }

    override fun close() {
        closed = true
    }
}
