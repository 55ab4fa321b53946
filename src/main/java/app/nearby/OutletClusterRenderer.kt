/*
 * Draws outlet markers on a Google Map with clustering. Groups of two or more outlets get a shared
 * icon labelled with their count, and lone outlets show their photo. Photos load asynchronously
 * through Glide into PhotoLoadTarget, which moves the drawable into imageCache, clears
 * pendingRequests and calls onImageLoaded so the owner can re-render. The default icon stands in
 * until then. The generator holding photoView draws single outlets, and the one holding the
 * inflated layout draws clusters.
 */
package app.nearby

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.collection.LruCache
import androidx.core.content.ContextCompat
import app.databinding.OutletClusterBinding
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import model.IdentifiedItem
import com.bumptech.glide.Glide
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.ui.IconGenerator
import com.renlaro.app.features.outlets.R
import java.util.Collections
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap

internal class OutletClusterRenderer(
    private val context: Context,
    googleMap: GoogleMap,
    clusterManager: ClusterManager<ClusterItem>,
    val onImageLoaded: (String) -> Unit
) : DefaultClusterRenderer<ClusterItem>(
    context,
    googleMap,
    clusterManager
) {
    private val clusterIconGenerator: IconGenerator = IconGenerator(this.context)
    private val singleIconGenerator: IconGenerator = IconGenerator(this.context)
    private val outletPhotoView: AppCompatImageView
    private val photoView: ImageView
    val failedUrls: MutableSet<String>
    /**
     * Holds up to 100 loaded photos keyed by URL and evicts the least recently used beyond that.
     */
    val imageCache: LruCache<String, Drawable>
    /**
     * URLs with a load in flight, so that repeated renders start at most one request per URL.
     * PhotoLoadTarget removes each entry on success or failure.
     */
    val pendingRequests: MutableMap<String, PhotoLoadTarget>

    init {
        this.imageCache = LruCache<String, Drawable>(100)
        this.photoView = ImageView(this.context)
        this.pendingRequests = Collections.synchronizedMap(LinkedHashMap<String, PhotoLoadTarget>())
        this.failedUrls = Collections.newSetFromMap(ConcurrentHashMap<String, Boolean>())
        val imageSize = this.context.resources.getDimensionPixelSize(R.dimen.cluster_image_size)
        val vb = OutletClusterBinding.inflate(LayoutInflater.from(this.context), null, false)
        // singleIconGenerator gets the inflated layout, which onBeforeClusterRendered and
        // onClusterUpdated use for multi-outlet clusters.
        this.singleIconGenerator.setContentView(vb.getRoot())
        this.photoView.setLayoutParams(ViewGroup.LayoutParams(imageSize, imageSize))
        val padding = this.context.resources.getDimensionPixelOffset(R.dimen.cluster_padding)
        this.photoView.setPadding(padding, padding, padding, padding)
        this.clusterIconGenerator.setContentView(this.photoView)
        this.outletPhotoView = vb.outletPhotoIv
    }

    override fun onBeforeClusterItemRendered(
        item: ClusterItem,
        markerOptions: MarkerOptions
    ) {
        val outlet = item as IdentifiedItem
        markerOptions.icon(createClusterItemIcon(outlet))
        markerOptions.title(outlet.title)
    }

    override fun onBeforeClusterRendered(
        cluster: Cluster<ClusterItem>,
        markerOptions: MarkerOptions
    ) {
        // Resets the shared layout's image before drawing, since every cluster icon comes from the
        // same view.
        this.outletPhotoView.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.cluster_outlet_icon))
        // The cluster size becomes the icon text; for example, 7 outlets give "7".
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(this.singleIconGenerator.makeIcon(cluster!!.size.toString())))
    }

    /**
     * Rebuilds the icon on update, which picks up a photo cached since the marker was first drawn.
     */
    override fun onClusterItemUpdated(item: ClusterItem, marker: Marker) {
        val outlet = item as IdentifiedItem
        marker.setIcon(createClusterItemIcon(outlet))
        marker.setTitle(outlet.title)
    }

    override fun onClusterUpdated(cluster: Cluster<ClusterItem>, marker: Marker) {
        this.outletPhotoView.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.cluster_outlet_icon))
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(this.singleIconGenerator.makeIcon(cluster!!.size.toString())))
    }

    /**
     * Any group of two or more is drawn as a cluster, so a lone outlet keeps its own photo marker.
     */
    override fun shouldRenderAsCluster(cluster: Cluster<ClusterItem>) = cluster.size > 1

    // Uses the cached photo if present; otherwise starts a single load per URL and shows the default icon meanwhile
    fun createClusterItemIcon(outlet: IdentifiedItem): BitmapDescriptor {
        val imageUrl = outlet.imageUrl
        val drawable: Drawable? =
            if (imageUrl.isNullOrEmpty()) {
                ContextCompat.getDrawable(this.context, R.drawable.cluster_outlet_icon)
            } else {
                this.imageCache.get(imageUrl) ?: run {
                    if (!this.pendingRequests.containsKey(imageUrl)) {
                        val target = PhotoLoadTarget(this, imageUrl)
                        // The target is registered before into(), so a completion delivered during
                        // that call still removes the entry.
                        this.pendingRequests.put(imageUrl, target)
                        Glide.with(this.context)
                            .asDrawable()
                            .load(imageUrl)
                            .transform(CenterCrop())
                            .into(target)
                    }

                    ContextCompat.getDrawable(this.context, R.drawable.cluster_outlet_icon)
                }
            }

        // photoView is shared, so makeIcon must turn it into a bitmap right away, before the next
        // item replaces the drawable.
        photoView.setImageDrawable(drawable)
        return BitmapDescriptorFactory.fromBitmap(this.clusterIconGenerator.makeIcon())
    }
}
