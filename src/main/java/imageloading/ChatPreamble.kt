package imageloading

import android.widget.ImageView
import com.bumptech.glide.Glide

/** The bindings' image loader (as AppUtils.loadImage, which is not in the build yet): Glide. */
object ChatPreamble {
    @JvmStatic
    fun loadImage(view: ImageView, url: String?) {
        Glide.with(view.context).load(url ?: "").into(view)
    }
}
