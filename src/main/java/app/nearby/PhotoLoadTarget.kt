package app.nearby

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Receives one Glide photo load for a single URL and reports back to the renderer that started it.
 */
internal class PhotoLoadTarget(private val renderer: OutletClusterRenderer, private val imageUrl: String) : CustomTarget<Drawable>() {
    // Caches the loaded photo and notifies only when it was not cached before
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        // The pending entry is cleared first so a later icon request for this URL is not blocked.
        this.renderer.pendingRequests.remove(this.imageUrl)
        if (this.renderer.imageCache.put(this.imageUrl, resource) == null) {
            this.renderer.onImageLoaded.invoke(this.imageUrl)
        }
    }

    /**
     * A failed URL is recorded and the request entry removed. Nothing is cached, so no callback
     * fires.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        this.renderer.pendingRequests.remove(this.imageUrl)
        this.renderer.failedUrls.add(this.imageUrl)
    }

    /** Nothing holds the photo outside the cache, so there is nothing to release. */
    override fun onLoadCleared(placeholder: Drawable?) = Unit
}
