package app.ui

// Shows every character of the source as an asterisk operator.
class MaskedCharSequence(val source: CharSequence) : CharSequence {
    override val length: Int
        get() = source.length

    override fun get(index: Int): Char {
        return '\u2217'
    }

    override fun subSequence(startIndex: Int, endIndex: Int): CharSequence {
        // A range read is masked too, as single characters are.
        return MaskedCharSequence(source.subSequence(startIndex, endIndex))
    }
}
