/*
 * Groups date and time helpers: re-formatting date strings, showing a date picker that can cap the
 * latest date, building a UTC timestamp, and turning API times into display text. Each method
 * stands alone and shares no state. The two parsing helpers differ on failure: reformatDate
 * returns an empty string, while formatApiTime returns its input.
 */
package app.payout

import android.app.DatePickerDialog
import android.content.Context
import common.DateUtilsBase
import timber.log.Timber
import timeformat.TimeFormatHelper
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

object DateUtils : DateUtilsBase {
    /**
     * Parses with Locale.US so input reads the same whatever the device locale, then formats in
     * lanDefault; both sides use UTC, so no zone shift occurs between input and output.
     */
    fun reformatDate(
        date: String,
        inputFormat: String,
        outputFormat: String,
        lanDefault: Locale = Locale.getDefault()
    ): String {
        val utcTimeZone = TimeZone.getTimeZone("UTC")

        fun parseDate(dateString: String, format: String): Date? {
            return try {
                SimpleDateFormat(
                    format,
                    Locale.US
                ).apply {
                    timeZone = utcTimeZone
                }.parse(dateString)
            } catch (e: Exception) {
                null
            }
        }

        // A parse failure yields null, which orEmpty turns into an empty string.
        return parseDate(
            date,
            inputFormat
        )?.let {
            SimpleDateFormat(
                outputFormat,
                lanDefault
            ).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }.format(it)
        }.orEmpty()
    }

    fun showDatePicker(
        context: Context,
        calendar: Calendar = Calendar.getInstance(),
        onDateSelected: (Calendar) -> Unit,
        maxYearsAgo: Int = 0
    ) {
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val proShowDatePickerDialog = DatePickerDialog(
            context,
            R.style.FilledRoundedCornerDatePicker,
            DateSetListener(onDateSelected),
            year,
            month,
            day
        ).apply {
            setOnCancelListener { }
            // A positive maxYearsAgo caps the picker at today's month and day that many years
            // back, e.g. 18 makes the latest date exactly 18 years before now; zero or less leaves
            // no cap.
            if (maxYearsAgo > 0) {
                val maxCalendar = Calendar.getInstance()
                maxCalendar.set(
                    Calendar.YEAR,
                    maxCalendar.get(Calendar.YEAR) - maxYearsAgo
                )
                datePicker.maxDate = maxCalendar.timeInMillis
            }
        }

        proShowDatePickerDialog.show()
    }

    // Current time as an ISO 8601 string in UTC with milliseconds
    fun currentUtcTimestamp(): String {
        val time = Calendar.getInstance().time
        val timeZone = TimeZone.getTimeZone("UTC")
        val calendar = GregorianCalendar(timeZone, Locale.US)
        calendar.time = time
        // UTC has raw offset 0, so one character is reserved for 'Z'; 23 covers the fields up to
        // the milliseconds, giving a 24-character buffer.
        val zoneLength = if (timeZone.rawOffset == 0) 1 else 6
        val builder = StringBuilder(23 + zoneLength)
        TimeFormatHelper.padInt(calendar.get(Calendar.YEAR), 4, builder)
        builder.append('-')
        TimeFormatHelper.padInt(calendar.get(Calendar.MONTH) + 1, 2, builder)
        builder.append('-')
        TimeFormatHelper.padInt(calendar.get(Calendar.DAY_OF_MONTH), 2, builder)
        builder.append('T')
        TimeFormatHelper.padInt(calendar.get(Calendar.HOUR_OF_DAY), 2, builder)
        builder.append(':')
        TimeFormatHelper.padInt(calendar.get(Calendar.MINUTE), 2, builder)
        builder.append(':')
        TimeFormatHelper.padInt(calendar.get(Calendar.SECOND), 2, builder)
        builder.append('.')
        TimeFormatHelper.padInt(calendar.get(Calendar.MILLISECOND), 3, builder)
        val offset = timeZone.getOffset(calendar.timeInMillis)
        // With UTC the offset is 0 and the string ends in 'Z'. For a non-zero offset of -330
        // minutes, Kotlin division gives -5 and -30, abs makes them 05:30, and the sign comes from
        // offset.
        if (offset != 0) {
            val offsetMinutes = offset / 60000
            val hours = abs(offsetMinutes / 60)
            val minutes = abs(offsetMinutes % 60)
            builder.append(if (offset >= 0) '+' else '-')
            TimeFormatHelper.padInt(hours, 2, builder)
            builder.append(':')
            TimeFormatHelper.padInt(minutes, 2, builder)
        } else {
            builder.append('Z')
        }
        return builder.toString()
    }

    fun formatApiTime(apiTime: String, pattern: String): String {
        return try {
            // Expects input like yyyy-MM-dd HH:mm:ss with no zone; a bad input or a bad pattern is
            // logged and the original string is returned unchanged.
            val apiFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
            val displayFormatter = DateTimeFormatter.ofPattern(pattern)
            LocalDateTime.parse(apiTime, apiFormatter).format(displayFormatter)
        } catch (e: Exception) {
            Timber.d(e, "Parse API time to display format error")
            apiTime
        }
    }
}
