/*
 * Exposes the source elements from fromIndex until toIndex as a list, reading the source on each
 * get.
 */
package app.util.readonly

import java.util.RandomAccess

internal class ReadOnlySubList<E>(
    private val source: AbstractReadOnlyList<E>,
    fromIndex: Int,
    toIndex: Int
) : AbstractReadOnlyList<E>(), RandomAccess {

    private var offset = 0
    private var count = 0

    init {
        x2.g_2.c(fromIndex, toIndex, source.elementCount())
        offset = fromIndex
        count = toIndex - fromIndex
    }

    override fun elementCount(): Int = count

    override fun get(index: Int): E {
        if (index < 0 || index >= count) {
            throw IndexOutOfBoundsException("index: $index, size: $count")
        }
        // Shifts the index by the start, so with fromIndex 2, index 0 reads source[2].
        return source[offset + index]
    }
}
