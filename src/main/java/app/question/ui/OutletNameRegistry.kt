package app.question.ui

import java.util.Collections

/**
 * Names (lower-cased, trimmed) of the outlets already mapped on this device, so a new outlet is not
 * given the name of one that exists. The outlet screens fill [names].
 */
object OutletNameRegistry {
    /**
     * Single calls are synchronized; iterating needs a lock on the set.
     */
    val names: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet())

    /**
     * An exact match: callers must lower-case and trim the name first.
     */
    fun isDuplicate(name: String): Boolean = name in names
}
