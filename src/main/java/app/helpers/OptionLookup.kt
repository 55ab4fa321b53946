package app.helpers

/**
 * The stored (English) option behind a shown label: [shown] is index-aligned with [options], and
 * the label is matched ignoring case (the pages lowercase it). An unknown label gives "".
 */
fun findOriginalOption(options: List<String>, shown: List<String>, label: String): String {
    val index = shown.indexOfFirst { it.equals(label, ignoreCase = true) }
    // If shown is longer than options, the label maps to "" instead of throwing.
    return if (index >= 0 && index < options.size) options[index] else ""
}
