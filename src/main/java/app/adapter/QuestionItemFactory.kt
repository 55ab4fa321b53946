package app.adapter

import androidx.fragment.app.FragmentActivity
import app.location.LocationSupplier
import app.ui.tree.ExpandableItem
import com.renlaro.app.core.data.model.response.Gig
import com.renlaro.app.core.data.model.response.Question
import io.sentry.j1_2
import media.picker.MediaPicker

/**
 * A question's row under the name a radio option's sub-questions ask for it by: HostUtils builds it
 * (createQuestionView), as it does for each page's question.
 */
object QuestionItemFactory {
    /**
     * Every argument is passed through in the same order as for top-level questions, so
     * sub-question rows are built the same way. A null sectionQuestionCount is handed on as is.
     */
    @JvmStatic
    fun createQuestionItem(
        context: FragmentActivity,
        gig: Gig,
        question: Question,
        sectionQuestionCount: Int?,
        index: Int,
        getCurrentLocation: LocationSupplier,
        getMediaFilePicker: MediaPicker,
        cameraVisionHandler: j1_2,
    ): ExpandableItem = HostUtils.createQuestionView(
        context, gig, question, sectionQuestionCount, index, getCurrentLocation, getMediaFilePicker, cameraVisionHandler
    )
}
