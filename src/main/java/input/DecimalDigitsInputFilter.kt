package input

import android.text.InputFilter
import android.text.Spanned

/** Keeps an amount field to digits with at most one point and [maxDecimals] digits after it. */
class DecimalDigitsInputFilter(private val maxDecimals: Int) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        // Tests the text the edit would leave: with maxDecimals 2, adding "45" to "12.3" makes
        // "12.345", which is refused.
        val result = dest.substring(0, dstart) + source.subSequence(start, end) + dest.substring(dend)
        val pattern = if (maxDecimals > 0) Regex("\\d*(\\.\\d{0,$maxDecimals})?") else Regex("\\d*")
        // null keeps the change; "" drops it.
        return if (result.matches(pattern)) null else ""
    }
}
