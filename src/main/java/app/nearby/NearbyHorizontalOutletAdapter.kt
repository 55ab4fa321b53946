/*
 * Pages IdentifiedItem outlets into horizontal cards. Each bind sets the outlet, flags whether a
 * survey can start, loads the photo with Glide and posts a relayout of the address text. The
 * callbacks and the radius live on the adapter, so NearbyOutletClickListener reaches them through
 * the holder.
 */
package app.nearby

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import app.leaderboard.ItemDiffCallback
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.google.android.gms.maps.model.LatLng
import model.IdentifiedItem
import com.bumptech.glide.Glide
import com.renlaro.app.features.outlets.R
import com.renlaro.app.features.outlets.databinding.ItemNearbyHorizontalOutletBinding

class NearbyHorizontalOutletAdapter(
    val onOutletClick: DocumentPickedCallback,
    val onOutletDirections: DocumentPickedCallback,
    val onOutletMap: (LatLng) -> Unit,
    val surveyRadius: Double
) : PagingDataAdapter<IdentifiedItem, NearbyHorizontalViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NearbyHorizontalViewHolder {
        return NearbyHorizontalViewHolder(this, ItemNearbyHorizontalOutletBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: NearbyHorizontalViewHolder, position: Int) {
        // Skips positions past the current count, and getItem's null for a placeholder leaves the
        // card unbound.
        if (position < itemCount) {
            getItem(position)?.let { outlet ->
                holder.binding.apply {
                    this.outlet = outlet
                    // The bound is inclusive: with surveyRadius 100, a distance of 100 gives true
                    // and 100.5 gives false.
                    canStartSurvey = outlet.distance <= holder.adapter.surveyRadius
                    // Falls back to the default outlet image when there is no photo URL
                    Glide.with(root)
                        .asDrawable()
                        .load(outlet.imageUrl?.takeIf { it.isNotEmpty() } ?: R.drawable.outlet)
                        .transform(CenterCrop())
                        .placeholder(R.drawable.outlet)
                        .into(outletIv)

                    // Posting with NearbyItemLayoutRunnable index 1 defers the address view's
                    // requestLayout until after this bind pass.
                    outletAddressTv.post(
                        NearbyItemLayoutRunnable(
                            holder,
                            1
                        )
                    )
                    // Applies the binding now, so a recycled card doesn't briefly show the
                    // previous outlet.
                    executePendingBindings()
                }
            }
        }
    }

    companion object {
        val DIFF_CALLBACK = ItemDiffCallback<IdentifiedItem>(2)
    }
}
