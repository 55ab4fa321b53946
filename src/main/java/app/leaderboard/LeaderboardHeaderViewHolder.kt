package app.leaderboard

import android.widget.ImageView
import app.localization.ImageLoaderUtils
import com.bumptech.glide.Glide as d_2
import com.bumptech.glide.load.resource.bitmap.CenterCrop as i_2
import com.bumptech.glide.load.resource.bitmap.CircleCrop as j_2
import com.renlaro.app.features.leaderboard.databinding.ItemLeaderboardHeaderBinding
import androidx.recyclerview.widget.RecyclerView.ViewHolder as o0_2

class LeaderboardHeaderViewHolder(
    val adapter: LeaderboardAdapter,
    val binding: ItemLeaderboardHeaderBinding,
) : o0_2(binding.root) {

    /**
     * Null name or image becomes an empty string, so the placeholder is always built and the
     * request always runs.
     */
    fun loadMedalistAvatar(imageView: ImageView, firstName: String?, profileImage: String?) {
        d_2.with(imageView)
            .load(profileImage ?: "")
            .transform(i_2(), j_2())
            .placeholder(ImageLoaderUtils.placeholderDrawable(binding.root.context, firstName ?: ""))
            .into(imageView)
    }
}
