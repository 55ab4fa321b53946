/*
 * Turns a picked date into a Calendar for the callback.
 */
package app.payout

import android.app.DatePickerDialog
import android.widget.DatePicker
import java.util.Calendar

class DateSetListener(
    private val callback: (Calendar) -> Unit
) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(
        view: DatePicker?,
        year: Int,
        month: Int,
        dayOfMonth: Int
    ) {
        val calendar = Calendar.getInstance()
        // Month stays zero-based; time of day stays the current one.
        calendar.set(year, month, dayOfMonth)
        callback(calendar)
    }
}
