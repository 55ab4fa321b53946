package app.nearby

import android.graphics.drawable.Drawable

/**
 * Receives one Glide photo load for a single URL and reports back to the renderer that started it.
 */
internal class PhotoLoadTarget(private val renderer: OutletClusterRenderer, private val imageUrl: String) : m2.b_2<Drawable>() {
    // Caches the loaded photo and notifies only when it was not cached before
    override fun j(resource: Drawable) {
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
    override fun h(errorDrawable: Drawable?) {
        this.renderer.pendingRequests.remove(this.imageUrl)
        this.renderer.failedUrls.add(this.imageUrl)
    }
}
