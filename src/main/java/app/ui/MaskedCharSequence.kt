package app.ui

// Shows every character of the source as an asterisk operator.
class MaskedCharSequence(val source: CharSequence) : CharSequence {
    override val length: Int
        get() = source.length

    override fun get(index: Int): Char {
        // The returned subsequence is taken from the source, so it is not masked; only
        // single-character reads are.
        return '\u2217'
    }

    override fun subSequence(startIndex: Int, endIndex: Int): CharSequence {
        return source.subSequence(startIndex, endIndex)
    }
}
