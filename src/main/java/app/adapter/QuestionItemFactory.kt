package app.adapter

import androidx.fragment.app.FragmentActivity
import app.question.ui.DateTimeItem
import app.question.ui.FileUploadItem
import app.question.ui.QuestionAnswerItem
import app.question.ui.QuestionItem
import app.question.ui.TimeStampSurveyItem
import app.question.ui.QuestionItem2
import app.question.ui.QuestionItem3
import app.question.ui.ImageUploadItem
import app.question.ui.MultipleImagesQuestionItem
import app.question.ui.NameAndMediaQuestionItem
import app.question.ui.RadioQuestionItem
import app.survey.upload.QuestionInputType
import app.ui.tree.ExpandableGroup
import app.ui.tree.ExpandableItem
import app.ui.tree.LeafItem
import app.ui.tree.TreeObserver
import com.renlaro.app.core.data.model.response.AnswerLocation
import com.renlaro.app.core.data.model.response.Gig
import com.renlaro.app.core.data.model.response.Question
import io.sentry.j1_2
import media.picker.MediaPicker

/**
 * Builds a question's row, as HostUtils.createQuestionView does (HostUtils stays out of the build:
 * the rest of it is camera2, protobuf, ktor and install-referrer internals under other names). A
 * radio question comes wrapped in its group, so its chosen option can open sub-questions. In so far:
 * checkboxes, drop-down and price (QuestionItem2), chips, text fields and ranking (QuestionItem3),
 * multi-line text, phone and barcode (QuestionAnswerItem), date and time (DateTimeItem), a document
 * (FileUploadItem), one or several photos (ImageUploadItem, MultipleImagesQuestionItem), first and last name and several
 * videos (NameAndMediaQuestionItem, which HostUtils calls LocationQuestionItem), rating, slider and
 * yes/no (TimeStampSurveyItem). A type without a row gets an empty node, so its page shows nothing
 * and submits no answer. HostUtils first remaps checkbox and date
 * ordinals (1, 2) into the text-field range; that is left out, as it would give checkbox questions
 * number fields and date questions website fields.
 */
object QuestionItemFactory {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun createQuestionItem(
        context: FragmentActivity,
        gig: Gig,
        question: Question,
        sectionQuestionCount: Int?,
        index: Int,
        getCurrentLocation: () -> Any?,
        getMediaFilePicker: MediaPicker,
        cameraVisionHandler: j1_2,
    ): ExpandableItem {
        val location = { getCurrentLocation() as AnswerLocation? }
        val inputType = QuestionInputType.fromValue(question.inputType)
        if (inputType == QuestionInputType.RADIO) {
            val radioItem = RadioQuestionItem(context, gig, question, location, getMediaFilePicker, cameraVisionHandler)
            sectionQuestionCount?.let { radioItem.questionPosition = it }
            return ExpandableGroup(radioItem)
        }
        val item: QuestionItem = when (inputType?.ordinal ?: -1) {
            1 -> QuestionItem2(0, context, question, location)
            2, 3, 4 -> DateTimeItem(inputType!!.ordinal, context, question, location)
            5 -> TimeStampSurveyItem(question, location, 0)
            6 -> QuestionItem2(1, context, question, location)
            7 -> QuestionItem3(0, context, question, location)
            8 -> FileUploadItem(context, question, location, getMediaFilePicker)
            9 -> ImageUploadItem(context, question, index, location, getMediaFilePicker)
            10 -> MultipleImagesQuestionItem(context, question, location, getMediaFilePicker)
            11, 12, 13 -> QuestionAnswerItem(question, location, 1)
            14 -> NameAndMediaQuestionItem(context, question, location)
            15 -> QuestionAnswerItem(question, location, 2)
            16 -> TimeStampSurveyItem(question, location, 1)
            17 -> TimeStampSurveyItem(question, location, 2)
            18, 19, 20, 21, 22, 23, 24, 25 -> QuestionItem3(question, location, inputType)
            26 -> QuestionAnswerItem(question, cameraVisionHandler, location)
            27 -> QuestionItem2(context, gig, question, location)
            28 -> NameAndMediaQuestionItem(context, question, location, getMediaFilePicker)
            29 -> QuestionItem3(2, context, question, location)
            -1 -> QuestionItem3(question, location, inputType)
            else -> return EmptyNode
        }
        // The position is left at the item's own default when sectionQuestionCount is null.
        return item.apply { sectionQuestionCount?.let { questionPosition = it } }
    }

    /** A node without rows. */
    private object EmptyNode : ExpandableItem {
        override fun registerObserver(observer: TreeObserver) = Unit
        override fun unregisterObserver(observer: TreeObserver) = Unit
        override fun getItemCount() = 0
        override fun getItem(position: Int): LeafItem = throw IndexOutOfBoundsException("Wanted item at $position but there are none")
    }
}
