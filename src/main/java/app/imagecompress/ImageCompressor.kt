package app.imagecompress

import java.io.File

/**
 * An interface for image compression.
 *
 * Implementation of this interface must be able to compress an image,
 * and to tell if an image is already compressed or not.
 */
interface ImageCompressor {
    fun compress(imageFile: File): File
    /**
     * Implementations here report per instance, ignoring the given file.
     */
    fun isCompressed(imageFile: File): Boolean

}
