package app.imagecompress

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.imageutil.adjustBitmap
import app.imageutil.writeBitmap
import java.io.File
import java.io.IOException

/**
 * A compressor class that downsamples an image in order to compress it.
 *
 * When the image exceeds the given maximum dimensions, it is decoded with a
 * power-of-two sample size. The result is then written using the selected
 * compression parameters.
 *
 * @param maxWidth The maximum width for the compressed and resized image.
 * @param maxHeight The maximum height for the compressed and resized image.
 * @param format The image format to use for the compressed image.
 * @param quality The quality to use when compressing the image.
 */
class ResizingImageCompressor(
    private val maxWidth: Int,
    private val maxHeight: Int,
    private val format: Bitmap.CompressFormat,
    private val quality: Int
) : ImageCompressor {

    /**
     * Per instance, not per file: isCompressed ignores its argument and turns true after any
     * successful compress.
     */
    private var compressed: Boolean = false

    @Throws(IOException::class)
    override fun compress(imageFile: File): File {
        // First decode with inJustDecodeBounds=true to check dimensions
        val options = BitmapFactory.Options().apply {
            // Reads only outWidth/outHeight, allocating no pixels.
            inJustDecodeBounds = true
        }

        BitmapFactory.decodeFile(imageFile.absolutePath, options)

        options.apply {

            // Calculate inSampleSize
            inSampleSize = calculateInSampleSize(options, maxWidth, maxHeight)

            // Decode bitmap with inSampleSize set
            inJustDecodeBounds = false
        }

        val decodedBitmap = BitmapFactory.decodeFile(imageFile.absolutePath, options)

        val newBitmap = adjustBitmap(decodedBitmap, imageFile)
        val file = writeBitmap(quality, format, newBitmap, imageFile)
        // Set only after writing succeeds. A thrown IOException leaves it unchanged.
        compressed = true
        return file
    }

    override fun isCompressed(imageFile: File): Boolean = compressed

    private fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1
        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2
            // Each step keeps both sides at or above the requested size. For 4000x3000 at max
            // 1000x1000, halves are 2000x1500, and the result is 2, giving a 2000x1500 decode,
            // which is still over the bounds.
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }
}
