package timeformat

/** Number padding for the hand-built ISO-8601 timestamps (DateUtils.currentUtcTimestamp). */
object TimeFormatHelper {
    /** Appends [value] with leading zeros to at least [width] digits (a minus sign first). */
    fun padInt(value: Int, width: Int, builder: StringBuilder) {
        // Widened to Long so that Int.MIN_VALUE has an absolute value; (-5, 3) gives "-005".
        val digits = Math.abs(value.toLong()).toString()
        if (value < 0) builder.append('-')
        repeat(width - digits.length) { builder.append('0') }
        builder.append(digits)
    }
}
