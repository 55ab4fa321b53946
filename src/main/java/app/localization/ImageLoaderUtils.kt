package app.localization

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.os.Looper
import com.bumptech.glide.Glide
import java.io.File

/** Image-loading housekeeping for the survey screens. */
object ImageLoaderUtils {
    /**
     * Drops Glide's cached thumbnails of the photos just uploaded. Glide clears its disk cache
     * only off the main thread, so from the main thread the clearing runs on a thread of its own.
     */
    @JvmStatic
    fun clearCache(context: Context) {
        val glide = Glide.get(context)
        if (Looper.myLooper() == Looper.getMainLooper()) Thread { glide.clearDiskCache() }.start()
        else glide.clearDiskCache()
    }

    /** A new empty JPEG file in the app's pictures folder (its cache when there is none), for a photo. */
    @JvmStatic
    fun createImageFile(context: Context): File =
        File.createTempFile("JPEG_${System.currentTimeMillis()}_", ".jpg",
            context.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES) ?: context.cacheDir)

    /**
     * A round avatar stand-in showing [name]'s initial, for people without a profile image.
     */
    @JvmStatic
    fun placeholderDrawable(context: Context, name: String): Drawable = object : Drawable() {
        private val circle = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY }
        private val text = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textAlign = Paint.Align.CENTER
            // 16 dp in pixels, so the initial scales with screen density.
            textSize = 16 * context.resources.displayMetrics.density
        }
        // A blank name gives an empty initial, and then only the grey circle is drawn.
        private val initial = name.trim().take(1).uppercase()

        override fun draw(canvas: Canvas) {
            val r = bounds
            // The radius is half the shorter side, so non-square bounds still give a circle.
            canvas.drawCircle(r.exactCenterX(), r.exactCenterY(), minOf(r.width(), r.height()) / 2f, circle)
            // Moving the baseline by half of ascent plus descent centres the letter vertically.
            canvas.drawText(initial, r.exactCenterX(), r.exactCenterY() - (text.descent() + text.ascent()) / 2, text)
        }

        override fun setAlpha(alpha: Int) { circle.alpha = alpha; text.alpha = alpha }

        // Alpha changes both circle and letter; the colour filter changes only the circle.
        override fun setColorFilter(colorFilter: ColorFilter?) { circle.colorFilter = colorFilter }

        // TRANSLUCENT because the corners outside the circle stay transparent.
        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }

    /**
     * Saves [bitmap] as a PNG under the cache's shared/ folder (which the FileProvider may hand
     * out); null when it cannot be written.
     */
    @JvmStatic
    fun saveBitmapToCache(context: Context, bitmap: android.graphics.Bitmap): java.io.File? = try {
        // The mkdirs result is not checked; a missing folder shows up as an IOException on write.
        val dir = java.io.File(context.cacheDir, "shared").apply { mkdirs() }
        // Names use a millisecond timestamp, so two saves in the same millisecond write the same
        // file.
        java.io.File(dir, "shared_image_${System.currentTimeMillis()}.png").also { file ->
            file.outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        }
    } catch (e: java.io.IOException) {
        // Only IOException is caught; other failures propagate.
        null
    }

    /**
     * A photo decoded for re-saving, with the file its copy goes to: [file] itself when
     * [overwrite], else a new file in the cache folder. Null when the file is not an image.
     */
    @JvmStatic
    fun decodeBitmap(context: Context, file: File, overwrite: Boolean): Pair<Bitmap, File>? {
        // decodeFile returns null for a missing or undecodable file.
        val bitmap = BitmapFactory.decodeFile(file.path) ?: return null
        // Only picks the target; nothing is written here.
        val target = if (overwrite) file else File(context.cacheDir, "photo_${System.currentTimeMillis()}.jpg")
        return bitmap to target
    }
}
