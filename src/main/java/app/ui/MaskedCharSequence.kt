package app.ui

// Shows every character of the source as an asterisk operator.
class MaskedCharSequence(val source: CharSequence) : CharSequence {
    override val length: Int
        get() = source.length

    override fun get(index: Int): Char {
        // The returned subsequence is masked as well, not only single-character
        // reads.
        return '\u2217'
    }

    override fun subSequence(startIndex: Int, endIndex: Int): CharSequence {
        return MaskedCharSequence(source.subSequence(startIndex, endIndex))
    }
}
