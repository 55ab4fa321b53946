package app.leaderboard

import android.widget.ImageView
import app.localization.ImageLoaderUtils
import c2.i_2
import c2.j_2
import com.renlaro.app.features.leaderboard.databinding.ItemLeaderboardHeaderBinding
import g1.o0_2
import z4.d_2

class LeaderboardHeaderViewHolder(
    val adapter: LeaderboardAdapter,
    val binding: ItemLeaderboardHeaderBinding,
) : o0_2(binding.root) {

    /**
     * Null name or image becomes an empty string, so the placeholder is always built and the
     * request always runs.
     */
    fun loadMedalistAvatar(imageView: ImageView, firstName: String?, profileImage: String?) {
        d_2.p(imageView)
            .u(profileImage ?: "")
            .R(i_2(), j_2())
            .o(ImageLoaderUtils.placeholderDrawable(binding.root.context, firstName ?: ""))
            .G(imageView)
    }
}
