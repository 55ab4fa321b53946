package app.ui

/** The profile pages' option names, between the server's and the shown (translated) ones. */
object ProfileOptionMapper {
    /**
     * [value]'s shown name: the entry of [shown] at its index in [options] (any case); a value not
     * among the options is shown as it is.
     */
    fun translateToLocal(options: List<String>, shown: List<String>, value: String?): String {
        val index = options.indexOfFirst { it.equals(value, ignoreCase = true) }
        // A null or unknown value gives value.orEmpty(), and so does an index past the end of a
        // shorter shown list.
        return if (index in shown.indices) shown[index] else value.orEmpty()
    }
}
