// Stands in for ML Kit's InputImage (com.google.mlkit:vision-common), which no registry here
// serves: it keeps the image's bitmap, decoded from the file or URI it is made from.
package com.google.mlkit.vision.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.IOException

class InputImage private constructor(val bitmapInternal: Bitmap?, val rotationDegrees: Int) {

    companion object {
        @JvmStatic
        fun fromBitmap(bitmap: Bitmap, rotationDegrees: Int) = InputImage(bitmap, rotationDegrees)

        /** Throws IOException when [uri] cannot be opened, like ML Kit. */
        @JvmStatic
        @Throws(IOException::class)
        fun fromFilePath(context: Context, uri: Uri): InputImage {
            val stream = context.contentResolver.openInputStream(uri) ?: throw IOException("Cannot open $uri")
            return stream.use { InputImage(BitmapFactory.decodeStream(it), 0) }
        }
    }
}
