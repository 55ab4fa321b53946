package app.localization

import android.content.Context
import android.os.Looper
import com.bumptech.glide.Glide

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
}
