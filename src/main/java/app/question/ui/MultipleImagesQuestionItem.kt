/*
 * Renders a question answered with several photos or videos and keeps question.ans in step with
 * the selection. selectedImages holds every picked file, while question.ans gets only those with
 * content. bind reloads the list from question.ans, and addImage and the adapter's remove callback
 * change it. Each change goes through refreshImages to redraw the grid and the count.
 */
package app.question.ui

import android.graphics.Rect
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import app.coroutines.DispatcherProvider
import com.grzegorzojdana.spacingitemdecoration.Spacing
import com.grzegorzojdana.spacingitemdecoration.SpacingItemDecoration
import com.renlaro.app.R
import com.renlaro.app.core.data.model.response.AnswerLocation
import com.renlaro.app.core.data.model.response.Question
import com.renlaro.app.databinding.ItemAnswerMultipleImagesUploadBinding
import media.picker.MediaPicker
import outlets.FilePickCallback
import app.ui.setErrorRes
import java.io.File

class MultipleImagesQuestionItem(
    val activity: FragmentActivity,
    question: Question,
    getCurrentLocation: () -> AnswerLocation?,
    private val getMediaFilePicker: MediaPicker,
) : QuestionItem(question = question, getCurrentLocation) {
    /**
     * This instance is passed to the adapter through submitList; zero-length files stay here but
     * are left out of the answer.
     */
    private val selectedImages = mutableListOf<File>()
    /**
     * The adapter has already dropped the file from its own copy; this drops it here too, e.g.
     * picking a and b and removing b gives ans [a] if a has content.
     */
    private val adapter = ImageAdapter(
        onItemRemoved = { file, _ ->
            selectedImages.remove(file)
            question.ans = selectedImages.filter { it.length() > 0 }
            refreshImages()
        }
    )
    /** Where a picked photo is handled (UploadImageJob). */
    val dispatcherProvider = DispatcherProvider()
    override val layoutId: Int
        get() = R.layout.item_answer_multiple_images_upload

    override fun bind(viewBinding: ViewDataBinding, position: Int) {
        super.bind(viewBinding, position)
        val binding = viewBinding as ItemAnswerMultipleImagesUploadBinding
        binding.setQuestionPos(questionPosition)
        binding.multipleImagesTitleTv.text = questionLabel
        // Clearing first keeps rebinds from duplicating entries; anything in question.ans that is
        // not a File is ignored.
        selectedImages.clear()
        (question.ans as? List<*>)?.filterIsInstance<File>()?.let {
            selectedImages.addAll(it)
        }
        refreshImages()
        binding.multipleImagesRv.run {
            // bind runs on every rebind, so without this check another spacing decoration would
            // stack up each time.
            if (itemDecorationCount == 0) {
                val space = resources.getDimensionPixelSize(R.dimen.space_8)
                addItemDecoration(
                    SpacingItemDecoration(
                        Spacing(
                            space,
                            space,
                            Rect(0, top, 0, 0)
                        )
                    )
                )
            }
            layoutManager = GridLayoutManager(context, 4)
        }
        binding.takePhotoBtn.setOnClickListener {
            getMediaFilePicker.showSourceChooser(false, FilePickCallback(this, 3))
        }
    }

    override fun validate(): Boolean {
        // Example: a single selected file of 0 bytes makes any() false, so the error is shown and
        // false is returned; an optional question always passes.
        val isValid = if (question.mandatory) {
            // At least one selected file must have content
            val comparator =
                selectedImages.isNullOrEmpty() || selectedImages.any { it.length() > 0 }.not()
            if (comparator) {
                (binding as ItemAnswerMultipleImagesUploadBinding).answerInputLayout.setErrorRes(R.string.upload_image_error)
                false
            } else {
                true
            }
        } else {
            true
        }
        return isValid
    }

    /**
     * The file is listed even when empty, but only files with content reach question.ans.
     */
    fun addImage(file: File) {
        selectedImages += file
        updateLocation()
        question.ans = selectedImages.filter { it.length() > 0 }
        refreshImages()
        // A photo is there now, so "Please add a photo" goes.
        clearError()
    }

    override fun clearError() {
        (binding as ItemAnswerMultipleImagesUploadBinding).answerInputLayout.error = null
    }

    private fun refreshImages() {
        val binding = binding as ItemAnswerMultipleImagesUploadBinding
        binding.setImageSize(selectedImages.size)
        // Setting the adapter again after submitting makes the RecyclerView rebuild its rows even
        // when the same list instance is submitted again.
        adapter.submitList(selectedImages)
        binding.multipleImagesRv.adapter = adapter
    }

    companion object {
        const val INITIAL_COUNT = 0
    }
}
