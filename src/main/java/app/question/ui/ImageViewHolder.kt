package app.question.ui

import androidx.recyclerview.widget.RecyclerView
import com.renlaro.app.databinding.ItemMultipleImageBinding

/** One thumbnail of a media question's list (ImageAdapter fills it). */
class ImageViewHolder(
    val adapter: ImageAdapter,
    val binding: ItemMultipleImageBinding,
) : RecyclerView.ViewHolder(binding.root)
