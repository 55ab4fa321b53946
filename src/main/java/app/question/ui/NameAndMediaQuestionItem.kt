/*
 * Drives one questionnaire row in one of two modes fixed at construction: a first and last name
 * pair, or a list of recorded videos. The constructor used sets kind, and kind picks the layout,
 * the binding cast in every method, and how the untyped payload, shared and helper fields are
 * read. In name mode, bind restores the saved name parts and attaches watchers, and validate
 * checks both fields before writing the joined name and a bundle of its parts into the question.
 * In video mode, bind copies File answers into the shared list, and recording adds to that list
 * while the adapter's remove callback takes from it. setCompressing records per-file compressing
 * flags, which validate consults.
 */
package app.question.ui

import android.graphics.Rect
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.grzegorzojdana.spacingitemdecoration.Spacing
import com.grzegorzojdana.spacingitemdecoration.SpacingItemDecoration
import com.renlaro.app.R
import com.renlaro.app.core.data.model.response.AnswerLocation
import com.renlaro.app.core.data.model.response.Question
import com.renlaro.app.databinding.ItemAnswerMultipleVideosUploadBinding
import com.renlaro.app.databinding.ItemNameBinding
import app.ui.setErrorRes
import media.picker.MediaPicker
import androidx.fragment.app.FragmentActivity
import extensions.text
import java.io.File
import java.util.ArrayList
import timber.log.Timber

/**
 * Question item for the NAME type and for the multiple videos upload type.
 *
 * NAME type ingredients:
 *  1. TextWatcher of EditText
 *  2. Validate first and last name
 *  3. Merge first and last to ans
 *  4. Restore state
 */
class NameAndMediaQuestionItem : QuestionItem {
    /**
     * 0 : Name
     * 1 : Media
     */
    val kind: Int
    /**
     * Kept for string lookups, the too-large dialog and the lifecycle check made before that
     * dialog is shown.
     */
    val context: FragmentActivity
    /**
     * A placeholder string in name mode and the MediaPicker in video mode; each use casts it to
     * the type its mode assigned.
     */
    val payload: Any
    /**
     * The focus listener shared by both name fields in name mode, or the mutable list of picked
     * video files in video mode.
     */
    val shared: Any
    /**
     * The two-field validation lambda in name mode, or the ImageAdapter that shows the video list
     * in video mode.
     */
    val helper: Any

    /**
     * Name-mode constructor: kind 0 makes every when branch take the ItemNameBinding path.
     */
    constructor(
        context: FragmentActivity,
        question: Question,
        getCurrentLocation: () -> AnswerLocation?
    ) : super(
        question,
        getCurrentLocation
    ) {
        this.kind = 0
        this.context = context
        this.payload = context.getString(R.string.first_and_last_name_problem_placeholder)
        // Validation runs when a name field gains focus, not when it loses focus.
        this.shared = View.OnFocusChangeListener { _, bool ->
            if (bool) {
                validate()
            }
        }
        // Returns the validation result of one name field, using the question's mandatory flag and
        // the required-field message; validate calls it once per field.
        this.helper = { input: TextInputEditText, layout: TextInputLayout ->
            input.validate(
                layout,
                question.mandatory,
                null,
                emptyList(),
                context.getString(R.string.error_field_required)
            )!!
        }
    }

    /**
     * Video-mode constructor: the list starts empty and is filled from the saved answer when bind
     * runs.
     */
    constructor(
        context: FragmentActivity,
        question: Question,
        getCurrentLocation: () -> AnswerLocation?,
        mediaFilePicker: MediaPicker
    ) : super(
        question,
        getCurrentLocation
    ) {
        this.kind = 1
        this.context = context
        this.payload = mediaFilePicker
        this.shared = arrayListOf<File>()
        // Positions at or beyond the list size are ignored, so a stale tap removes nothing. The
        // answer is replaced only when it already holds a list, and refreshVideoList then redraws
        // the grid.
        this.helper = ImageAdapter { _, position ->
            val list = shared
            if (position < list.size) {
                list.removeAt(position)
                val ans = question.ans
                if (ans is List<*>) {
                    question.ans = list
                }
                refreshVideoList()
            }
        }
    }

    /**
     * bind casts the binding by the same kind, so these two values must stay paired with the two
     * branches there.
     */
    override val layoutId: Int get() = when (kind) {
        0 -> R.layout.item_name
        else -> R.layout.item_answer_multiple_videos_upload
    }

    /**
     * Only name mode has a field to focus; video mode does nothing.
     */
    override fun focusInput() {
        when (kind) {
            0 -> with(binding as ItemNameBinding) { firstNameEdt.requestFocus() }
            else -> Unit
        }
    }

    /**
     * Which binding type is cast here depends on kind, so layoutId must give the matching layout
     * for this cast to hold.
     */
    override fun bind(binding: ViewDataBinding, position: Int) = when (kind) {
        0 -> {
            val binding = binding as ItemNameBinding
            super.bind(binding, position)
            (this.binding as ItemNameBinding).data = question
            (this.binding as ItemNameBinding).questionPos = questionPosition
            (this.binding as ItemNameBinding).nameQuestionTv.text = questionLabel
            (this.binding as ItemNameBinding).firstNameEdt.onFocusChangeListener = shared as View.OnFocusChangeListener
            (this.binding as ItemNameBinding).lastNameEdt.onFocusChangeListener = shared
            if (question.mandatory) {
                (this.binding as ItemNameBinding).firstNameLabel.append("*")
                (this.binding as ItemNameBinding).lastNameLabel.append("*")
            }
            // Detaching runs before the saved text is set and attaching runs after it, so the
            // restoring setText calls come before this bind's NameTextWatcher instances are
            // attached.
            detachWatcher((this.binding as ItemNameBinding).firstNameEdt)
            detachWatcher((this.binding as ItemNameBinding).lastNameEdt)
            // Only non-empty saved parts are restored. The cursor goes to the end of the first
            // name only; the last name keeps the default selection.
            question.nameState?.let { state ->
                state.getString("firstName")?.takeIf { it.isNotEmpty() }
                    ?.also {
                        (this.binding as ItemNameBinding).apply {
                            firstNameEdt.setText(it)
                            firstNameEdt.setSelection(it.length)
                        }
                    }
                state.getString("lastName")?.takeIf { it.isNotEmpty() }
                    ?.also {
                        (this.binding as ItemNameBinding).apply {
                            lastNameEdt.setText(it)
                        }
                    }
            }
            // The second argument tells the watcher which field it serves: 0 for the first name, 1
            // for the last name.
            attachWatcher(
                (this.binding as ItemNameBinding).firstNameEdt,
                NameTextWatcher(
                    this,
                    0
                )
            )
            attachWatcher(
                (this.binding as ItemNameBinding).lastNameEdt,
                NameTextWatcher(
                    this,
                    1
                )
            )
        }
        else -> {
            // Only File entries of a list answer are kept. For example, an answer of [File a, "x",
            // File b] gives [a, b]. When the answer is not a list, the shared list keeps what it
            // already held.
            val binding = binding as ItemAnswerMultipleVideosUploadBinding
            super.bind(binding, position)
            (this.binding as ItemAnswerMultipleVideosUploadBinding).questionPos = questionPosition
            (this.binding as ItemAnswerMultipleVideosUploadBinding).multipleVideosTitleTv.text =
                questionLabel
            (question.ans as? List<*>)?.also { newList ->
                val filesList = ArrayList<File>()
                newList.forEach { item ->
                    if (item is File) {
                        filesList.add(item)
                    }
                }
                (shared as ArrayList<File>).also {
                    it.clear()
                    it.addAll(filesList)
                }
            }
            refreshVideoList()
            with(this.binding as ItemAnswerMultipleVideosUploadBinding) {
                val dItemOffset =
                    multipleVideosRv.resources.getDimensionPixelSize(R.dimen.dimen_8dp)
                val dItemVerticalSpace =
                    multipleVideosRv.resources.getDimensionPixelSize(R.dimen.dimen_8dp)
                // A decoration is added only when the list has none, so a row bound more than once
                // keeps a single spacing decoration.
                if (multipleVideosRv.itemDecorationCount == 0) multipleVideosRv.addItemDecoration(
                    SpacingItemDecoration(
                        Spacing(
                            dItemOffset,
                            dItemVerticalSpace,
                            Rect(0, multipleVideosRv.top, 0, 0)
                        )
                    )
                )
                // A new two-column grid manager is set on every bind; only the decoration is
                // guarded against repeats.
                multipleVideosRv.layoutManager =
                    GridLayoutManager(multipleVideosRv.context, 2)
            }
            (this.binding as ItemAnswerMultipleVideosUploadBinding).takeVideoBtn.setOnClickListener {
                // VideoPickedCallback's kind 15, inline: that merged class stays out of the build.
                // A recorded video over 100 MB is refused with a dialog (a missing file counts as
                // 0 MB); any other is added and becomes the answer. Its compression (FileNameLoader
                // -> media.processing.MediaFileProcessor, not in the first commit, and no registry
                // serves it) is left out: the video is passed on as recorded.
                (payload as MediaPicker).onVideoPicked = { path ->
                    val file = File(path)
                    if (file.exists() && file.length().toDouble() / 1048576 > 100.0) {
                        // The dialog is skipped while the activity is below CREATED, so no dialog
                        // is built for it in that state.
                        if (context.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                            AlertDialog.Builder(context).setTitle(R.string.file_too_large)
                                .setMessage(context.getString(R.string.file_too_large_message, 100))
                                .setPositiveButton(R.string.action_ok, null).show()
                        }
                    } else {
                        (shared as ArrayList<File>).add(file)
                        question.ans = shared
                        refreshVideoList()
                    }
                }
                // The callback is set before capture starts, so the result of this capture is
                // handled by this row's list.
                payload.launchVideoCapture()
            }
        }
    }

    /**
     * Both branches yield Unit so the when expression matches the override's return type.
     */
    override fun clearError() = when (kind) {
        0 -> {
            (binding as ItemNameBinding).firstNameInput.error = null
            (binding as ItemNameBinding).lastNameInput.error = null
            Unit
        }
        else -> {
            (binding as ItemAnswerMultipleVideosUploadBinding).answerInputLayout.error = null
            (binding as ItemAnswerMultipleVideosUploadBinding).answerInputLayout.isErrorEnabled =
                false
            Unit
        }
    }

    /**
     * Name mode returns true only when both fields pass. Video mode can fail on an empty mandatory
     * answer or on any file still compressing.
     */
    override fun validate(): Boolean { return when (kind) {
        0 -> {
            val firstNameIsValid = (helper as (TextInputEditText, TextInputLayout) -> Boolean).invoke(
                (binding as ItemNameBinding).firstNameEdt,
                (binding as ItemNameBinding).firstNameInput
            )
            // Both fields are checked before their results are combined, so each field shows its
            // own error even when the other one also fails.
            val lastNameIsValid = helper.invoke(
                (binding as ItemNameBinding).lastNameEdt,
                (binding as ItemNameBinding).lastNameInput
            )
            val isValid = listOf(
                firstNameIsValid,
                lastNameIsValid,
            ).all { it }
            when (isValid) {
                false -> false
                else -> {
                    val firstName = (binding as ItemNameBinding).firstNameEdt.text()
                    val lastName = (binding as ItemNameBinding).lastNameEdt.text()
                    clearError()
                    // A single space joins the parts. For example, "Ann" and "Lee" give "Ann Lee",
                    // and the bundle keeps both parts for the restore in bind.
                    question.ans = firstName + ' ' + lastName
                    question.nameState = bundleOf(
                        "firstName" to firstName,
                        "lastName" to lastName
                    )
                    true
                }
            }
        }
        else -> {
            // A missing answer and an answer that is not a list count as empty here, just like an
            // empty list.
            if (question.mandatory) {
                question.ans.let {
                    it as? List<*>
                }.also { list ->
                    if (list.isNullOrEmpty()) {
                        (binding as ItemAnswerMultipleVideosUploadBinding).answerInputLayout.setErrorRes(R.string.emptyImages)
                        return false
                    }
                }
            }
            // The map is keyed by absolute file path and filled only through setCompressing.
            val compressingFiles = (helper as ImageAdapter).compressingFiles
            Timber.d("Media compressing status: $compressingFiles")
            // The check fails when any recorded compressing flag is true; with no entries
            // recorded, validation continues.
            when (compressingFiles?.values
                ?.any { it } == true) {
                true -> {
                    (binding as ItemAnswerMultipleVideosUploadBinding).answerInputLayout.setErrorRes(R.string.media_compressing)
                    return false
                }
                else -> Unit
            }
            // On success any earlier error is cleared and its space is released.
            clearError()
            true
        }
    } }
    /**
     * Casts to the video binding, so it may run only in video mode after bind. The count, the
     * submitted list and the adapter are all set again on every call.
     */
    fun refreshVideoList() {
        (binding as ItemAnswerMultipleVideosUploadBinding).videoSize =
            (shared as ArrayList<File>).size
        (helper as ImageAdapter).submitList(shared)
        (binding as ItemAnswerMultipleVideosUploadBinding).multipleVideosRv.adapter =
            helper
    }

    /**
     * Reports compressing progress for a video at a list position, from outside the item.
     */
    companion object {
        /** Stores the compressing status of the file at [position] and refreshes its row. */
        fun setCompressing(
            instance: NameAndMediaQuestionItem,
            position: Int,
            isCompressing: Boolean
        ) {
            // Out-of-range positions are ignored. A file's flag stays in the map until it is
            // overwritten, and validate fails while any flag is true.
            if (position < (instance.shared as ArrayList<File>).size) {
                val file = instance.shared[position]
                (instance.helper as ImageAdapter).compressingFiles[file.absolutePath] =
                    isCompressing
                // Only that row is redrawn, so it can show the new status without resubmitting the
                // whole list.
                instance.helper.notifyItemChanged(position)
            }
        }
    }
}
