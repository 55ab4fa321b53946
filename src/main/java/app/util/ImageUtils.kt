package app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ExifInterface
import java.io.File
import java.io.IOException

/** Prepares survey photos for upload: smaller, with their EXIF kept and the answer's location. */
object ImageUtils {
    private val EXIF_TAGS = arrayOf(
        ExifInterface.TAG_ORIENTATION, ExifInterface.TAG_DATETIME, ExifInterface.TAG_MAKE,
        ExifInterface.TAG_MODEL, ExifInterface.TAG_FLASH, ExifInterface.TAG_WHITE_BALANCE,
        ExifInterface.TAG_GPS_LATITUDE, ExifInterface.TAG_GPS_LATITUDE_REF,
        ExifInterface.TAG_GPS_LONGITUDE, ExifInterface.TAG_GPS_LONGITUDE_REF,
    )

    /**
     * Decodes [file] with its longest side at most [maxSize] pixels and names a file for it in
     * the cache; the bitmap is not written yet. Null when the file is not a readable image.
     */
    @JvmStatic
    fun resizeImage(context: Context, file: File, maxSize: Int): Pair<Bitmap, File>? {
        // Reads only the size, so the full image is not loaded just to pick a sample.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.absolutePath, bounds)
        // An undecodable file leaves no positive size, so it gives null.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        var sample = 1
        // Doubles while the halved side stays at least maxSize. For example, 4000 px with maxSize
        // 1000 gives sample 4, decoding at 1000 px.
        while (maxOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= maxSize) sample *= 2
        val decoded = BitmapFactory.decodeFile(file.absolutePath, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: return null
        val longest = maxOf(decoded.width, decoded.height)
        // The sampled image can still exceed maxSize. For example, 3000 px with maxSize 1000
        // decodes at 1500 and is then scaled to 1000.
        val bitmap = if (longest > maxSize) {
            val scale = maxSize.toFloat() / longest
            Bitmap.createScaledBitmap(decoded, (decoded.width * scale).toInt().coerceAtLeast(1),
                (decoded.height * scale).toInt().coerceAtLeast(1), true)
        } else decoded
        val dir = File(context.cacheDir, "resized").apply { mkdirs() }
        return Pair(bitmap, File(dir, "resized_${System.currentTimeMillis()}_${file.name}"))
    }

    /** Copies the camera's EXIF (orientation, date, device, GPS) from [source] to [target]. */
    @JvmStatic
    fun copyExif(source: File, target: File) {
        try {
            val from = ExifInterface(source.absolutePath)
            val to = ExifInterface(target.absolutePath)
            // Tags absent from the source are left as they are on the target.
            for (tag in EXIF_TAGS) from.getAttribute(tag)?.let { to.setAttribute(tag, it) }
            to.saveAttributes()
        } catch (e: IOException) {
            // Not a JPEG with EXIF: nothing to copy.
        }
    }

    /** Writes the answer's location into the photo's GPS tags. */
    @JvmStatic
    fun setGeoLocation(latitude: Double, longitude: Double, file: File) {
        try {
            val exif = ExifInterface(file.absolutePath)
            exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, toRational(latitude))
            // The reference tags carry the sign, since the rational holds the absolute value.
            exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, if (latitude >= 0) "N" else "S")
            exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, toRational(longitude))
            exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, if (longitude >= 0) "E" else "W")
            exif.saveAttributes()
        } catch (e: IOException) {
            // Not a JPEG with EXIF: the photo keeps no location.
        }
    }

    /** Degrees as EXIF's "d/1,m/1,s/1000". */
    private fun toRational(coordinate: Double): String {
        var value = Math.abs(coordinate)
        val degrees = value.toInt()
        value = (value - degrees) * 60
        val minutes = value.toInt()
        // Seconds are truncated to thousandths, not rounded. For example, 12.5 degrees gives
        // 12/1,30/1,0/1000.
        val seconds = ((value - minutes) * 60 * 1000).toInt()
        return "$degrees/1,$minutes/1,$seconds/1000"
    }
}
