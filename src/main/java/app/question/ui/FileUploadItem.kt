package app.question.ui

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import com.renlaro.app.R
import com.renlaro.app.core.data.model.response.AnswerLocation
import com.renlaro.app.core.data.model.response.Question
import com.renlaro.app.databinding.ItemFileUploadBinding
import media.picker.MediaPicker
import outlets.FilePickCallback
import java.io.File

/**
 * A document question: its button opens the document chooser (FilePickCallback kind 1); the
 * picked file's name is shown and the file is the answer, uploaded when the survey is submitted.
 */
class FileUploadItem(
    val activity: FragmentActivity,
    question: Question,
    getCurrentLocation: () -> AnswerLocation?,
    private val getMediaFilePicker: MediaPicker,
) : QuestionItem(question, getCurrentLocation) {
    /** False while a picked video is being made ready (ResolvePathsCoroutine). */
    var isCompressed = false

    override val layoutId get() = R.layout.item_file_upload

    override fun bind(viewBinding: ViewDataBinding, questionPosition: Int) {
        super.bind(viewBinding, questionPosition)
        val itemBinding = viewBinding as ItemFileUploadBinding
        itemBinding.setQuestionPos(this.questionPosition)
        itemBinding.questionTv.text = questionLabel
        // A page shown again names the file already picked.
        refreshAnswer()
        itemBinding.uploadFileBtn.setOnClickListener {
            stampStart()
            // The start is stamped at the tap; onAnswerChanged stamps again when a file arrives.
            getMediaFilePicker.pickDocument(FilePickCallback(this, 1))
        }
    }

    /** Names the answer's file (again, after it was replaced by a prepared copy). */
    fun refreshAnswer() {
        (question.ans as? File)?.let {
            val itemBinding = binding as ItemFileUploadBinding
            itemBinding.fileName.text = it.name
            itemBinding.fileName.visibility = View.VISIBLE
        }
    }

    /** A new file ends the answer: its time and place are stamped, and the error goes. */
    fun onAnswerChanged() {
        stampStart()
        updateLocation()
        clearError()
    }

    override fun validate(): Boolean {
        // Any File counts here; unlike the photo row, its size is not checked.
        if (question.mandatory && question.ans !is File) {
            val errorTv = (binding as ItemFileUploadBinding).errorTv
            errorTv.setText(R.string.upload_file_error)
            errorTv.visibility = View.VISIBLE
            return false
        }
        // An optional question with no file passes.
        clearError()
        return true
    }

    override fun clearError() {
        (binding as ItemFileUploadBinding).errorTv.visibility = View.GONE
    }
}
