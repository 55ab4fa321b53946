/*
 * Writes a picked time into a text field in 12-hour form and passes a Calendar carrying the picked
 * hour and minute to the callback.
 */
package app.payout

import android.app.TimePickerDialog
import android.widget.TimePicker
import app.question.ui.DateTimeCallback
import com.google.android.material.textfield.TextInputEditText
import java.util.Calendar

class TimeSetListener(
    private val timeField: TextInputEditText,
    private val onTimeSelected: DateTimeCallback
) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(
        view: TimePicker?,
        hourOfDay: Int,
        minute: Int
    ) {
        var hour = hourOfDay
        var minutes = ""
        val timeSet: String
        // Maps 24-hour to 12-hour: 0 gives 12 AM, 12 gives 12 PM, 15 gives 3 PM, 9 gives 9 AM.
        if (hour > 12) {
            hour -= 12
            timeSet = "PM"
        } else if (hour == 0) {
            hour += 12
            timeSet = "AM"
        } else if (hour == 12) {
            timeSet = "PM"
        } else {
            timeSet = "AM"
        }

        // Only minutes are padded, so hour 9 and minute 5 give 9:05 AM.
        minutes = if (minute < 10) "0$minute" else minute.toString()

        val aTime = "$hour:$minutes $timeSet"

        timeField.setText(aTime)

        // select time, take the timestamp
        val calendar = Calendar.getInstance()
        // Uses the original 24-hour value; date, seconds and milliseconds stay those of now.
        calendar[Calendar.HOUR_OF_DAY] = hourOfDay
        calendar[Calendar.MINUTE] = minute
        onTimeSelected(
            calendar
        )
    }
}
