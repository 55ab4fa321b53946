/*
 * Shows a paged leaderboard with one extra header row at position 0, so each data row sits one
 * position after its index in the paged data. Rows are diffed with the kind 0 callback, first by
 * userId and then by equals. The header reads the separate items list rather than the paged data
 * and loads its three podium avatars through the header holder. Whoever sets items must redraw
 * position 0 themselves.
 */
package app.leaderboard

import androidx.paging.PagingDataAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import app.localization.ImageLoaderUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.renlaro.app.core.data.model.response.LeaderboardMapper
import com.renlaro.app.features.leaderboard.databinding.ItemLeaderboardBinding
import com.renlaro.app.features.leaderboard.databinding.ItemLeaderboardHeaderBinding
import androidx.recyclerview.widget.RecyclerView.ViewHolder

/**
 * Paging adapter for the leaderboard list. Position 0 is the header row with the top three
 * medalists and every other position is a data row offset by one. The medalists shown in
 * the header are taken from [items].
 */
class LeaderboardAdapter(
    val currentUserId: Int
) : PagingDataAdapter<Any, ViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Kind 0 casts every item to LeaderboardMapper, so the paged data must hold only that type
         * despite the Any type parameter.
         */
        val DIFF_CALLBACK = ItemDiffCallback<Any>(0)
        private const val HEADER = 0
        private const val LEADER_ITEM = 1
    }

    /**
     * Top entries for the header podium, in rank order: index 0 is gold, 1 is silver and 2 is
     * bronze. A null or shorter list leaves the missing medal avatars untouched, since no branch
     * clears them.
     */
    var items : List<LeaderboardMapper>? = null

    override fun getItemCount(): Int {
        // Adds one row for the header. With 20 loaded rows this returns 21, covering positions 0
        // to 20.
        return super.getItemCount() + 1
    }

    override fun getItemViewType(position: Int): Int {
        // Only position 0 is the header. Every other position is a data row.
        return if (position == 0) {
            HEADER
        } else {
            LEADER_ITEM
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            HEADER -> {
                val binding = ItemLeaderboardHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                LeaderboardHeaderViewHolder(this, binding)
            }

            LEADER_ITEM -> {
                val binding = ItemLeaderboardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                LeaderboardViewHolder(this, binding)
            }

            else -> {
                val binding = ItemLeaderboardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                LeaderboardViewHolder(this, binding)
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is LeaderboardViewHolder -> {
                if (position - 1 < getItemCount()) {
                    // Subtracting one skips the header, so position 1 reads paged index 0. getItem
                    // returns null for a placeholder that is not yet loaded, and such a row is
                    // left unbound.
                    val item = getItem(position - 1) as LeaderboardMapper?
                    if (item != null) {
                        holder.binding.mapper = item
                        // Marks the signed-in user's own row through the view's selected state,
                        // comparing against the id the adapter was built with.
                        holder.binding.root.isSelected = item.userId == holder.owner.currentUserId
                        // A missing image URL is loaded as an empty string. The placeholder is
                        // drawn from the first name, or from an empty string when that is missing
                        // too.
                        Glide.with(holder.binding.root)
                            .load(item.profileImage ?: "")
                            .transform(CenterCrop(), CircleCrop())
                            .placeholder(ImageLoaderUtils.placeholderDrawable(holder.binding.root.context, item.firstName ?: ""))
                            .into(holder.binding.avatar)
                        // Applies the new mapper binding immediately rather than on the next
                        // frame.
                        holder.binding.executePendingBindings()
                    }
                }
            }

            is LeaderboardHeaderViewHolder -> {
                // The podium comes from the items list, not from the paged rows, so the header can
                // change without any data row being rebound.
                val list = holder.adapter.items
                holder.binding.apply {
                    list?.firstOrNull()?.let {
                        holder.loadMedalistAvatar(
                            medalistGoldAvatarIv,
                            it.firstName,
                            it.profileImage
                        )
                    }
                    list?.getOrNull(1)?.let {
                        holder.loadMedalistAvatar(
                            medalistSilverAvatarIv,
                            it.firstName,
                            it.profileImage
                        )
                    }
                    list?.getOrNull(2)?.let {
                        holder.loadMedalistAvatar(
                            medalistBronzeAvatarIv,
                            it.firstName,
                            it.profileImage
                        )
                    }
                }
            }
        }
    }
}
