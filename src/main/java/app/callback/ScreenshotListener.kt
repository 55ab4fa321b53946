package app.callback

import app.question.ui.FileUploadItem
import app.question.ui.OptionViewHolder
import app.question.ui.QuestionItem2





import android.content.Context
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.widget.AppCompatEditText

import com.renlaro.app.databinding.ItemRadioOptionBinding


import java.io.File

/**
 * One Runnable serves many callbacks: kind picks the branch, and target and argument are cast to
 * whatever that branch expects. A kind paired with the wrong objects fails with ClassCastException
 * inside run().
 */
class ScreenshotListener(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            13 -> {
                // Make sure the keyboard pops up for the "Other" input
                val questionItemView = target as QuestionItem2
                val optionHolder = argument as OptionViewHolder
                // The safe cast yields null rather than throwing if the service is not an
                // InputMethodManager.
                val imm = questionItemView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                if (imm != null) {
                    imm.showSoftInput(optionHolder.binding.otherOption, 0)
                }
            }
            14 -> {
                val fileItem = argument as FileUploadItem
                val uploadPath = target as String?
                if (uploadPath != null) {
                    val file = File(uploadPath)
                    if (file.exists()) {
                        fileItem.question.ans = file
                        fileItem.refreshAnswer()
                    }
                }
            }
            15 -> {
                // Focus the "Other" input and make sure the keyboard pops up
                val editText = target as AppCompatEditText
                val binding = argument as ItemRadioOptionBinding
                // Focus is requested before asking for the keyboard.
                editText.requestFocus()
                val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                if (imm != null) {
                    imm.showSoftInput(binding.otherOption, 0)
                }
            }
            // The other kinds (CameraX, datatransport, Firebase Performance, Facebook's login button,
            // Sentry's integrations and more, over those libraries' internals) are kept in
            // ScreenshotListener.2.kt.
        }
    }
}
