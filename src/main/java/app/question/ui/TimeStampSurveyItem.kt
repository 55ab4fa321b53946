/*
 * Picks one of three layouts by kind, then binds the answer, records it and validates it. The
 * superclass's bind runs first for the shared fields. Any saved answer is then shown with every
 * listener detached, and a new listener routes each change through answer. answer writes
 * question.ans, stamps the start time and location, and hides the error. validate reads
 * question.ans back and shows or hides the same error view, which is found through the binding the
 * superclass keeps.
 */
package app.question.ui

import android.view.View
import androidx.databinding.ViewDataBinding
import app.util2.getCheckedRadioText
import com.renlaro.app.R
import com.renlaro.app.core.data.model.response.AnswerLocation
import com.renlaro.app.core.data.model.response.Question
import com.renlaro.app.databinding.ItemDecisionBinding
import com.renlaro.app.databinding.ItemRatingbarBinding
import com.renlaro.app.databinding.ItemSliderBinding

/**
 * A rating (kind 0: stars), slider (kind 1: a whole number in the question's range) or yes/no
 * (kind 2: the chosen caption) question row. Each answer given stamps the answer's times and
 * places, as the other rows do; a required row needs one.
 */
class TimeStampSurveyItem(
    question: Question,
    getCurrentLocation: () -> AnswerLocation?,
    val kind: Int,
) : QuestionItem(question, getCurrentLocation) {

    /**
     * Any kind other than 0 or 1 falls to the decision layout, and bind and errorView use the same
     * fallback, so all three must change together.
     */
    override val layoutId: Int
        get() = when (kind) {
            0 -> R.layout.item_ratingbar
            1 -> R.layout.item_slider
            else -> R.layout.item_decision
        }

    override fun bind(viewBinding: ViewDataBinding, questionPosition: Int) {
        super.bind(viewBinding, questionPosition)
        // A saved answer is shown first; the listener is set after it, so showing it answers nothing.
        when (kind) {
            0 -> (viewBinding as ItemRatingbarBinding).apply {
                questionPos = this@TimeStampSurveyItem.questionPosition
                questionTv.text = questionLabel
                // A recycled row still carries the previous question's listener, so it is dropped
                // before numStars and rating change.
                ratingBar.onRatingBarChangeListener = null
                question.maxValue?.let { ratingBar.numStars = it }
                // ans may be an Int written by answer or a value read back from the server.
                // toString then toFloatOrNull reads either, and anything unreadable shows 0 stars.
                ratingBar.rating = question.ans?.toString()?.toFloatOrNull() ?: 0f
                ratingBar.setOnRatingBarChangeListener { _, rating, _ -> answer(rating.toInt()) }
            }
            1 -> (viewBinding as ItemSliderBinding).apply {
                questionPos = this@TimeStampSurveyItem.questionPosition
                questionTv.text = questionLabel
                slider.clearOnChangeListeners()
                slider.valueFrom = (question.minValue ?: 0).toFloat()
                slider.valueTo = (question.maxValue ?: 10).toFloat()
                val saved = question.ans?.toString()?.toFloatOrNull()
                // With no saved answer the thumb sits at valueFrom and the label beside it stays
                // empty. A saved value outside the range is pulled to the nearer end.
                slider.value = saved?.coerceIn(slider.valueFrom, slider.valueTo) ?: slider.valueFrom
                sliderValueTv.text = saved?.toInt()?.toString().orEmpty()
                // The slider reports floats, and toInt truncates them, so the stored answer is
                // always a whole number such as 7 for 7.0.
                slider.addOnChangeListener { _, value, _ ->
                    sliderValueTv.text = value.toInt().toString()
                    answer(value.toInt())
                }
            }
            else -> (viewBinding as ItemDecisionBinding).apply {
                questionPos = this@TimeStampSurveyItem.questionPosition
                questionTv.text = questionLabel
                decisionGroup.setOnCheckedChangeListener(null)
                // ans is matched against the yes and no captions of the current locale. Any other
                // value, null included, leaves both buttons unchecked.
                when (question.ans) {
                    root.context.getString(R.string.caption_yes) -> rdoYes.isChecked = true
                    root.context.getString(R.string.caption_no) -> rdoNo.isChecked = true
                    else -> decisionGroup.clearCheck()
                }
                decisionGroup.setOnCheckedChangeListener { group, _ -> answer(group.getCheckedRadioText()) }
            }
        }
    }

    private fun answer(value: Any) {
        question.ans = value
        stampStart()
        updateLocation()
        clearError()
    }

    private val errorView
        get() = when (kind) {
            0 -> (binding as ItemRatingbarBinding).errorTv
            1 -> (binding as ItemSliderBinding).errorTv
            else -> (binding as ItemDecisionBinding).errorTv
        }

    override fun clearError() {
        errorView.visibility = View.GONE
    }

    /** A rating of no stars or no choice is no answer. */
    override fun validate(): Boolean {
        // Only kind 0 treats 0 as empty, so a slider answer of 0 counts as given. A row that is
        // not mandatory passes whatever ans holds.
        val answered = question.ans != null && !(kind == 0 && question.ans == 0) && question.ans != ""
        if (question.mandatory && !answered) {
            errorView.setText(R.string.err_response_required)
            errorView.visibility = View.VISIBLE
            return false
        }
        clearError()
        return true
    }
}
