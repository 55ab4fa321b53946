package app.adapter

import androidx.fragment.app.FragmentActivity
import app.question.ui.ImageUploadItem
import app.question.ui.MultipleImagesQuestionItem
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
 * radio question comes wrapped in its group, so its chosen option can open sub-questions; the
 * media rows stand alone. The other answer types' rows (QuestionItem3 and the rest) are not in the
 * build yet: their questions get an empty node, so their pages show nothing and submit no answer.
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
        val item = when (inputType) {
            QuestionInputType.IMAGE -> ImageUploadItem(context, question, index, location, getMediaFilePicker)
            QuestionInputType.MULTIPLE_IMAGES -> MultipleImagesQuestionItem(context, question, location, getMediaFilePicker)
            else -> return EmptyNode
        }
        sectionQuestionCount?.let { item.questionPosition = it }
        return item
    }

    /** A node without rows. */
    private object EmptyNode : ExpandableItem {
        override fun registerObserver(observer: TreeObserver) = Unit
        override fun unregisterObserver(observer: TreeObserver) = Unit
        override fun getItemCount() = 0
        override fun getItem(position: Int): LeafItem = throw IndexOutOfBoundsException("Wanted item at $position but there are none")
    }
}
