/*
 * Opens a picker when a DateTimeItem's field is clicked: type 0 shows the DateUtils date picker
 * seeded with dateCalendar, and any other type shows a TimePickerDialog seeded from timeCalendar.
 * Both branches call initCalendars before reading the seed calendar. Each passes a
 * DateTimeCallback of the same type, which stores the picked value on the owner.
 */
package app.question.ui

import android.app.TimePickerDialog
import android.view.View
import app.payout.DateUtils
import app.payout.TimeSetListener
import app.question.ui.DateTimeItem
import com.renlaro.app.databinding.ItemDateTimeBinding

class DateTimeClickListener(
    private val owner: DateTimeItem,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                owner.initCalendars()
                val calendar = owner.dateCalendar
                val callback = DateTimeCallback(owner, 0)
                DateUtils.showDatePicker(
                    owner.context,
                    calendar,
                    callback,

                    0,
                )
            }

            else -> {
                owner.initCalendars()
                val timeEdt = (owner.binding as ItemDateTimeBinding).timeEdt
                val birthCalendar = owner.timeCalendar
                val callback = DateTimeCallback(owner, 1)
                val context = owner.context
                val hourOfDay = birthCalendar.get(11)
                val minute = birthCalendar.get(12)
                // The time is delivered through a TimeSetListener that gets the time field and the
                // callback, and the final false asks TimePickerDialog for a 12-hour clock.
                TimePickerDialog(
                    context,
                    TimeSetListener(timeEdt, callback),
                    hourOfDay,
                    minute,
                    false
                )
                    .show()
            }
        }
    }
}
