package app.time

import android.text.format.DateUtils
import java.util.Date

/** A time as words relative to now ("5 minutes ago"), for the chat's time headers. */
class TimeAgoFormatter {
    /**
     * A null time gives an empty string; minutes are the smallest unit shown.
     */
    fun format(time: Date?): String = if (time == null) "" else
        DateUtils.getRelativeTimeSpanString(time.time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString()
}
