package app.imagecompress

import android.graphics.BitmapFactory
import app.imageutil.adjustBitmap
import app.imageutil.compressFormatOf
import app.imageutil.writeBitmap
import java.io.File
import java.io.IOException

/**
 * A compressor class that decodes an image at full size and writes it back
 * at quality 90, in the format derived from the file.
 */
class FullImageCompressor : ImageCompressor {

    private var compressed = false

    @Throws(IOException::class)
    override fun compress(imageFile: File): File {
        // Decodes at full resolution, so memory grows with the image's full pixel count.
        val bitmap = BitmapFactory.decodeFile(imageFile.absolutePath)
        val newBitmap = adjustBitmap(bitmap, imageFile)
        val file = writeBitmap(90, compressFormatOf(imageFile), newBitmap, imageFile)
        // Set after a successful write. It applies to every file, not this one.
        compressed = true
        return file
    }

    override fun isCompressed(imageFile: File): Boolean = compressed

}
