package defaults

/** How an upload's URLs become the answer of a question that takes one file. */
object AppDefaults {
    /** The first URL; the caller passes a non-empty list. */
    @JvmStatic
    fun toSingleAnswer(urls: List<String>): String = urls.first()
}
