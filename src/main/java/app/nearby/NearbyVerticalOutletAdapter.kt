/*
 * Pages IdentifiedItem outlets into vertical list rows, binding each outlet, a survey-available
 * flag and its photo. The click callbacks and survey radius are public properties, so view holders
 * reach them through holder.adapter. Unlike the horizontal adapter, it has no map callback and
 * posts no relayout.
 */
package app.nearby

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import app.leaderboard.ItemDiffCallback
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import model.IdentifiedItem
import com.bumptech.glide.Glide
import com.renlaro.app.features.outlets.R
import com.renlaro.app.features.outlets.databinding.ItemNearbyVerticalOutletBinding

class NearbyVerticalOutletAdapter(
    val onOutletClick: DocumentPickedCallback,
    val onOutletDirections: DocumentPickedCallback,
    val surveyRadius: Double
) : PagingDataAdapter<IdentifiedItem, NearbyVerticalViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NearbyVerticalViewHolder {
        return NearbyVerticalViewHolder(this, ItemNearbyVerticalOutletBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: NearbyVerticalViewHolder, position: Int) {
        // Ignores stale positions past the count, and leaves a null placeholder item unbound.
        if (position < itemCount) {
            getItem(position)?.let { outlet ->
                holder.binding.apply {
                    this.outlet = outlet
                    // Inclusive check, so an outlet at distance 50 with a surveyRadius of 50 can
                    // start a survey.
                    canStartSurvey = outlet.distance <= holder.adapter.surveyRadius
                    // Falls back to the default outlet image when there is no photo URL
                    Glide.with(root)
                        .asDrawable()
                        .load(outlet.imageUrl?.takeIf { it.isNotEmpty() } ?: R.drawable.outlet)
                        .transform(CenterCrop())
                        .placeholder(R.drawable.outlet)
                        .into(outletIv)
                    // Flushes the binding immediately so recycled rows show the new outlet at
                    // once.
                    executePendingBindings()
                }
            }
        }
    }

    companion object {
        /**
         * Built with index 3, while the horizontal adapter passes 2, and one instance is shared by
         * all adapters of this class.
         */
        val DIFF_CALLBACK = ItemDiffCallback<IdentifiedItem>(3)
    }
}
