package timeformat

/** Writes numbers zero-padded into ISO 8601 timestamps. */
object TimeFormatHelper {
    /** Appends [value] to [builder] left-padded with zeros to [width] digits: (7, 2) gives "07". */
    @JvmStatic
    fun padInt(value: Int, width: Int, builder: StringBuilder) {
        val digits = value.toString()
        repeat(width - digits.length) { builder.append('0') }
        builder.append(digits)
    }
}
