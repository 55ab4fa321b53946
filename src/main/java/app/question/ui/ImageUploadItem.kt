package app.question.ui

import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.renlaro.app.R
import com.renlaro.app.core.data.model.response.AnswerLocation
import com.renlaro.app.core.data.model.response.Question
import com.renlaro.app.databinding.ItemImageUploadBinding
import media.picker.MediaPicker
import outlets.FilePickCallback
import java.io.File

/**
 * A one-photo question: tapping the picture opens the media picker's camera/gallery chooser; the
 * picked file is previewed and becomes the answer (uploaded when the survey is submitted).
 */
class ImageUploadItem(
    val activity: FragmentActivity,
    question: Question,
    val index: Int,
    getCurrentLocation: () -> AnswerLocation?,
    private val getMediaFilePicker: MediaPicker,
) : QuestionItem(question, getCurrentLocation) {
    override val layoutId get() = R.layout.item_image_upload

    private val imageBinding get() = binding as ItemImageUploadBinding

    override fun bind(viewBinding: ViewDataBinding, questionPosition: Int) {
        super.bind(viewBinding, questionPosition)
        val itemBinding = viewBinding as ItemImageUploadBinding
        itemBinding.setQuestionPos(this.questionPosition)
        itemBinding.imageQuestionTv.text = questionLabel
        // A page shown again previews the photo already picked.
        (question.ans as? File)?.takeIf { it.exists() }?.let { showPreview(Uri.fromFile(it)) }
        itemBinding.imageUploadIv.setOnClickListener {
            stampStart()
            // The start is stamped at the tap, before the chooser opens.
            getMediaFilePicker.showSourceChooser(false, FilePickCallback(this, 2))
        }
    }

    private fun showPreview(uri: Uri) {
        // The crop is set only once there is a photo to preview.
        imageBinding.imageUploadIv.scaleType = ImageView.ScaleType.CENTER_CROP
        Glide.with(activity).load(uri).into(imageBinding.imageUploadIv)
    }

    /** A new photo ends the answer: its time and place are stamped. */
    fun onAnswerChanged() {
        stampStart()
        updateLocation()
    }

    /** A mandatory question needs a photo with content. */
    override fun validate(): Boolean {
        val photo = question.ans as? File
        // File.length() is 0 for a missing file as well as an empty one, so both fail a mandatory
        // row.
        if (question.mandatory && (photo == null || photo.length() == 0L)) {
            imageBinding.imageErrorTv.setText(R.string.upload_image_error)
            imageBinding.imageErrorTv.visibility = View.VISIBLE
            return false
        }
        clearError()
        return true
    }

    override fun clearError() {
        imageBinding.imageErrorTv.visibility = View.GONE
    }
}
