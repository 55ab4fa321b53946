package app.question.ui

import android.content.Context
import android.view.View
import androidx.databinding.ViewDataBinding
import app.ui.setErrorRes
import com.renlaro.app.R
import com.renlaro.app.core.data.model.response.AnswerLocation
import com.renlaro.app.core.data.model.response.Question
import com.renlaro.app.databinding.ItemDateTimeBinding
import extensions.text
import java.util.Calendar

/**
 * Date (kind 2), time (kind 3) or date-and-time (kind 4) question row; the kinds are
 * QuestionInputType's ordinals. The fields are filled by the pickers DateTimeClickListener opens
 * (date "dd MMM, yyyy", 12-hour time "9:05 AM"), and the answer is the text shown, date first.
 */
class DateTimeItem(
    val kind: Int,
    val context: Context,
    question: Question,
    getCurrentLocation: () -> AnswerLocation?,
) : QuestionItem(question, getCurrentLocation) {
    // The pickers open on these; they hold the last picked values.
    lateinit var dateCalendar: Calendar
    lateinit var timeCalendar: Calendar

    /**
     * Any kind other than 3 shows the date, and any other than 2 the time; kind 4 shows both.
     */
    private val showsDate get() = kind != 3
    private val showsTime get() = kind != 2

    fun initCalendars() {
        // Kept across rebinds, so a picker reopens on the last pick.
        if (!::dateCalendar.isInitialized) dateCalendar = Calendar.getInstance()
        if (!::timeCalendar.isInitialized) timeCalendar = Calendar.getInstance()
    }

    /** Called after a pick: the error goes and the answer's times and places are stamped. */
    fun refreshDisplay() {
        clearError()
        stampStart()
        updateLocation()
    }

    override val layoutId: Int get() = R.layout.item_date_time

    override fun bind(viewBinding: ViewDataBinding, questionPosition: Int) {
        val b = viewBinding as ItemDateTimeBinding
        super.bind(b, questionPosition)
        b.questionPos = this.questionPosition
        b.questionTv.text = questionLabel
        b.dateInputLayout.visibility = if (showsDate) View.VISIBLE else View.GONE
        b.timeInputLayout.visibility = if (showsTime) View.VISIBLE else View.GONE
        b.et.setOnClickListener(DateTimeClickListener(this, 0))
        b.timeEdt.setOnClickListener(DateTimeClickListener(this, 1))
        // A saved answer comes back into its fields: "05 Mar, 2024", "9:05 AM" or both, space-joined.
        (question.ans as? String)?.ifEmpty { null }?.let { ans ->
            val parts = ans.split(" ")
            when (kind) {
                2 -> b.et.setText(ans)
                3 -> b.timeEdt.setText(ans)
                else -> {
                    // The answer is taken as date first; an answer with only a time would land in
                    // the date field.
                    b.et.setText(parts.take(3).joinToString(" "))
                    b.timeEdt.setText(parts.drop(3).joinToString(" "))
                }
            }
        }
    }

    override fun clearError() {
        val b = binding as ItemDateTimeBinding
        b.dateInputLayout.error = null
        b.timeInputLayout.error = null
    }

    /**
     * A mandatory row needs each field it shows; a date-and-time row takes both or neither, as its
     * answer is read back by position.
     */
    override fun validate(): Boolean {
        val b = binding as ItemDateTimeBinding
        val date = if (showsDate) b.et.text() else ""
        val time = if (showsTime) b.timeEdt.text() else ""
        // An optional row with one field filled is held to the same rule as a mandatory one, e.g.
        // a date with no time fails.
        val answered = (showsDate && date.isNotEmpty()) || (showsTime && time.isNotEmpty())
        if (question.mandatory || answered) {
            var valid = true
            if (showsDate && date.isEmpty()) {
                b.dateInputLayout.setErrorRes(R.string.required_field)
                valid = false
            }
            if (showsTime && time.isEmpty()) {
                b.timeInputLayout.setErrorRes(R.string.required_field)
                valid = false
            }
            if (!valid) return false
        }
        clearError()
        // Both filled gives "05 Mar, 2024 9:05 AM"; an empty optional row stores "".
        question.ans = listOf(date, time).filter { it.isNotEmpty() }.joinToString(" ")
        return true
    }
}
