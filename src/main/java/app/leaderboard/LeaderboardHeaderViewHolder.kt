/*
 * Holds the header row's views and loads one medalist avatar into a given image view, cropped to a
 * circle. While no image is shown, it uses a placeholder drawn from the first name. It keeps a
 * reference to the adapter so that binding code can read the adapter's items list.
 */
package app.leaderboard

import android.widget.ImageView
import app.localization.ImageLoaderUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.renlaro.app.features.leaderboard.databinding.ItemLeaderboardHeaderBinding
import androidx.recyclerview.widget.RecyclerView.ViewHolder

class LeaderboardHeaderViewHolder(
    val adapter: LeaderboardAdapter,
    val binding: ItemLeaderboardHeaderBinding,
) : ViewHolder(binding.root) {

    fun loadMedalistAvatar(imageView: ImageView, firstName: String?, profileImage: String?) {
        Glide.with(imageView)
            .load(profileImage ?: "")
            .transform(CenterCrop(), CircleCrop())
            .placeholder(ImageLoaderUtils.placeholderDrawable(binding.root.context, firstName ?: ""))
            .into(imageView)
    }
}
