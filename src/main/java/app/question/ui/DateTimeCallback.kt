/*
 * Stores a Calendar picked for a DateTimeItem: type 0 also writes it into et using the US-locale
 * pattern "dd MMM, yyyy" and saves it as dateCalendar, while any other type only saves
 * timeCalendar; both then call refreshDisplay.
 */
package app.question.ui

import app.question.ui.DateTimeItem
import com.renlaro.app.databinding.ItemDateTimeBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DateTimeCallback(
    private val owner: DateTimeItem,
    private val type: Int,
) : (Calendar) -> Unit {
    override fun invoke(value: Calendar) {
        when (type) {
            0 -> {
                val et = (owner.binding as ItemDateTimeBinding).et

                val format = SimpleDateFormat("dd MMM, yyyy", Locale.US).format(value.time)
                et.setText(format)
                owner.dateCalendar = value
                owner.refreshDisplay()
            }

            else -> {
                owner.timeCalendar = value
                owner.refreshDisplay()
            }
        }
    }
}
