/*
 * Shows picked image and video files as rounded, center-cropped thumbnails, each with a remove
 * button. Files are matched by absolute path. A video gets a thumbnail built on the spot and shows
 * a progress bar while compressingFiles marks its path true; any other file goes straight to
 * Glide. Removing a file edits the adapter's own list first and then calls onItemRemoved, where
 * the owner updates its copy.
 */
package app.question.ui

import android.media.ThumbnailUtils
import android.os.Build
import android.provider.MediaStore
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.renlaro.app.R
import com.renlaro.app.databinding.ItemMultipleImageBinding
import java.io.File
import java.net.URLConnection

/**
 * onItemRemoved receives the removed file and the position it had when its row was last bound.
 */
class ImageAdapter(
    val onItemRemoved: (File, Int) -> Unit
) : ListAdapter<File, ImageViewHolder>(ITEM_COMPARATOR) {

    /**
     * Keyed by absolute path: only a true value shows the progress bar, and an entry is dropped
     * when its file is removed.
     */
    val compressingFiles = mutableMapOf<String, Boolean>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ImageViewHolder {
        val binding = ItemMultipleImageBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        val holder = ImageViewHolder(this, binding)
        return holder
    }

    override fun onBindViewHolder(
        holder: ImageViewHolder,
        position: Int
    ) {
        val item = getItem(position)
        // A file counts as a video only if it exists and the type guessed from its name contains
        // "video"; an unknown extension gives null and falls to the image branch.
        val isVideo = item.exists() && URLConnection.guessContentTypeFromName(item.name)
            .let { it?.contains("video") == true }
        if (isVideo) {
            // Before Android Q the path-based call with MINI_KIND is used; from Q on, the
            // File-based call asks for a 240 by 240 thumbnail.
            val bitmap = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                ThumbnailUtils.createVideoThumbnail(
                    item.absolutePath,
                    MediaStore.Images.Thumbnails.MINI_KIND
                )
            } else {
                ThumbnailUtils.createVideoThumbnail(item, Size(240, 240), null)
            }
            Glide.with(holder.binding.root)
                .asBitmap()
                .load(bitmap)
                .transform(
                    CenterCrop(),
                    RoundedCorners(
                        holder.binding.root.resources.getDimensionPixelOffset(R.dimen.corner)
                    )
                )
                .into(holder.binding.roundedImage)
            holder.binding.compressProgressBar.visibility =
                if (compressingFiles[item.absolutePath] == true) {
                    View.VISIBLE
                } else View.GONE
        } else {
            Glide.with(holder.binding.root)
                .asBitmap()
                .load(item)
                .transform(
                    CenterCrop(),
                    RoundedCorners(
                        holder.binding.root.resources.getDimensionPixelOffset(R.dimen.corner)
                    )
                )
                .into(holder.binding.roundedImage)
        }
        holder.binding.removeBtn.setOnClickListener {
            compressingFiles.remove(item.absolutePath)
            // File equality compares paths, so removing from the copy drops the entry with the
            // same path before the copy is submitted.
            val files = currentList.toMutableList()
            files
                .remove(item)
            submitList(files)
            // notifyItemRemoved uses the holder's current adapter position, while the callback
            // below gets the position captured at bind time.
            notifyItemRemoved(holder.absoluteAdapterPosition)
            notifyItemRangeChanged(0, files.size)
            onItemRemoved(item, position)
        }
    }

    companion object {
        private val ITEM_COMPARATOR = object : DiffUtil.ItemCallback<File>() {
            override fun areItemsTheSame(oldItem: File, newItem: File): Boolean =
                oldItem.absolutePath == newItem.absolutePath

            // Returning false makes DiffUtil rebind every file that is kept, so thumbnails and
            // progress bars refresh on each new list.
            override fun areContentsTheSame(oldItem: File, newItem: File): Boolean = false
        }
    }
}
