/*
 * Builds the row for one survey question and holds small shared helpers. createQuestionView maps
 * the question's parsed input type to one of the question item classes, passing the activity,
 * question and location supplier, plus the gig, media picker, index or cameraVisionHandler for
 * some types. A radio question comes back wrapped in an ExpandableGroup, and every other type
 * comes back as the bare item. alignToStep finds the end of an arithmetic progression, and
 * logInstallReferrerVerbose logs only behind a tag-level check.
 */
package app.adapter

import android.content.Context
import android.util.Log
import android.view.KeyEvent
import app.location.LocationSupplier
import media.picker.MediaPicker
import app.question.ui.DateTimeItem
import app.question.ui.QuestionItem3
import app.question.ui.QuestionItem2
import app.question.ui.FileUploadItem
import app.question.ui.ImageUploadItem
import app.question.ui.NameAndMediaQuestionItem
import app.question.ui.MultipleImagesQuestionItem
import app.question.ui.QuestionAnswerItem
import app.question.ui.QuestionItem
import app.question.ui.RadioQuestionItem
import app.question.ui.TimeStampSurveyItem
import app.survey.upload.QuestionInputType
import androidx.fragment.app.FragmentActivity
import app.ui.tree.ExpandableGroup
import app.ui.tree.ExpandableItem
import com.renlaro.app.core.data.model.response.Gig
import com.renlaro.app.core.data.model.response.Question
import io.sentry.j1_2

/**
 * Subclasses supply the context and the title, home, visibility, progress, keyboard and key
 * handling; the open members below report false or do nothing until overridden.
 */
abstract class HostUtils {
    abstract val hostContext: Context

    abstract fun setHomeButtonEnabled(enabled: Boolean)
    abstract fun setTitleText(title: CharSequence?)
    abstract fun setDisplayHomeAsUpEnabled(enabled: Boolean)
    abstract fun setVisible(visible: Boolean)
    abstract fun refresh()

    abstract fun setIndeterminate(indeterminate: Boolean)
    abstract fun hideKeyboard()
    abstract fun handleKeyEvent(keyCode: Int, event: KeyEvent): Boolean
    abstract fun getDisplayOptions(): Int
    abstract fun isHomeEnabled(): Boolean
    open fun canGoBack(): Boolean = false
    open fun dismiss() = Unit
    open fun isChecked(): Boolean = false
    open fun isLoading(): Boolean = false
    open fun onKeyShortcut(event: KeyEvent?): Boolean = false

    companion object {
        @JvmStatic
        fun createQuestionView(
            context: FragmentActivity,
            gig: Gig,
            question: Question,
            sectionQuestionCount: Int?,
            index: Int,
            getCurrentLocation: LocationSupplier,
            getMediaFilePicker: MediaPicker,
            cameraVisionHandler: j1_2
        ): ExpandableItem {
            val inputType = QuestionInputType.fromValue(question.inputType)
            // The input type's own ordinal picks the row; an unknown input type stays -1. (A remap
            // of ordinals 1 and 2 into the text fields by question.multiple stood here: it made the
            // checkbox and date branches below unreachable.)
            val layoutType = inputType?.ordinal ?: -1

            // Looking the entry up again by ordinal yields the same entry as inputType, or null
            // when layoutType is -1, so everything below keys on the parsed input type.
            val viewType =
                QuestionInputType.entries.firstOrNull { it.ordinal == layoutType }

            // Radio questions return here, before the ordinal switch, and are the only type
            // wrapped in an ExpandableGroup.
            if (viewType == QuestionInputType.RADIO) {
                val radioItem = RadioQuestionItem(
                    context,
                    gig,
                    question,
                    getCurrentLocation,
                    getMediaFilePicker,
                    cameraVisionHandler
                )
                // questionPosition is set only when a section count was given; otherwise the item
                // keeps the position its constructor gave it.
                sectionQuestionCount?.let { radioItem.questionPosition = it }
                return ExpandableGroup(radioItem)
            }

            // Branches key on ordinals, so reordering QuestionInputType entries changes which item
            // each type gets; a null viewType gives -1 and falls to else, as does any ordinal not
            // listed.
            val item: QuestionItem = when (viewType?.ordinal ?: -1) {
                1 -> QuestionItem2(0, context, question, getCurrentLocation)
                // viewType is non-null here because only a null viewType yields -1; the ordinal
                // itself (2, 3 or 4) is handed to DateTimeItem, so these three types share one
                // class and differ by that number.
                2, 3, 4 -> DateTimeItem(viewType!!.ordinal, context, question, getCurrentLocation)
                5 -> TimeStampSurveyItem(question, getCurrentLocation, 0)
                6 -> QuestionItem2(1, context, question, getCurrentLocation)
                7 -> QuestionItem3(0, context, question, getCurrentLocation)
                8 -> FileUploadItem(
                    context,
                    question,
                    getCurrentLocation,
                    getMediaFilePicker
                )
                // This is the only item that receives the question index.
                9 -> ImageUploadItem(
                    context,
                    question,
                    index,
                    getCurrentLocation,
                    getMediaFilePicker
                )
                10 -> MultipleImagesQuestionItem(
                    context,
                    question,
                    getCurrentLocation,
                    getMediaFilePicker
                )
                11, 12, 13 -> QuestionAnswerItem(question, getCurrentLocation, 1)
                14 -> NameAndMediaQuestionItem(
                    context,
                    question,
                    getCurrentLocation
                )
                15 -> QuestionAnswerItem(question, getCurrentLocation, 2)
                16 -> TimeStampSurveyItem(question, getCurrentLocation, 1)
                17 -> TimeStampSurveyItem(question, getCurrentLocation, 2)
                // These eight ordinals and the else branch share the constructor that takes
                // viewType itself; in else that viewType may be null.
                18, 19, 20, 21, 22, 23, 24, 25 -> QuestionItem3(
                    question,
                    getCurrentLocation,
                    viewType
                )
                26 -> QuestionAnswerItem(
                    question,
                    cameraVisionHandler,
                    getCurrentLocation
                )
                27 -> QuestionItem2(
                    context,
                    gig,
                    question,
                    getCurrentLocation
                )
                28 -> NameAndMediaQuestionItem(
                    context,
                    question,
                    getCurrentLocation,
                    getMediaFilePicker
                )
                29 -> QuestionItem3(
                    2,
                    context,
                    question,
                    getCurrentLocation
                )
                else -> QuestionItem3(
                    question,
                    getCurrentLocation,
                    viewType
                )
            }

            return item.apply {
                sectionQuestionCount?.let { questionPosition = it }
            }
        }

        // Last value of the progression from n towards b with the given step.
        @JvmStatic
        fun alignToStep(n: Int, b: Int, step: Int): Int {
            // b is returned unchanged when the progression does not move past it: step > 0 with n
            // >= b, or step < 0 with n <= b.
            var result: Int = b
            if (step > 0) {
                if (n < b) {
                    // The result is the largest value not above b that is congruent to n modulo
                    // step, with both remainders shifted into 0 until step so negative inputs
                    // work; e.g. n 0, b 10, step 3 gives bMod 1, nMod 0, diff 1, result 9.
                    val bMod = b % step
                    val nMod = n % step
                    val diff = ((if (bMod < 0) bMod + step else bMod) - (if (nMod < 0) nMod + step else nMod)) % step
                    result -= if (diff < 0) diff + step else diff
                }
            } else {
                // Inside this branch step is at most zero, so this only catches zero.
                if (step >= 0) {
                    throw IllegalArgumentException("Step is zero.")
                }

                if (n > b) {
                    // This mirrors the positive case and finds the smallest value not below b
                    // congruent to n; e.g. n 10, b 0, step -3 gives nMod 1, bMod 0, diff 1, result
                    // 1, the last of 10, 7, 4, 1.
                    val negStep = -step
                    val nMod = n % negStep
                    val bMod = b % negStep
                    val diff = ((if (nMod < 0) nMod + negStep else nMod) - (if (bMod < 0) bMod + negStep else bMod)) % negStep
                    result += if (diff < 0) diff + negStep else diff
                }
            }
            return result
        }

        @JvmStatic
        fun logInstallReferrerVerbose(message: String) {
            // A tag's level defaults to INFO, so this line is written only when the
            // InstallReferrerClient tag has been set to VERBOSE, e.g. through a log.tag system
            // property.
            if (Log.isLoggable("InstallReferrerClient", Log.VERBOSE)) {
                Log.v("InstallReferrerClient", message)
            }
        }
    }
}
