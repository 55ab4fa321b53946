/*
 * Gives subclasses a full read-only List once they supply elementCount() and get(). Size and
 * emptiness come from elementCount(). Search, equality, hashing and printing walk the elements
 * through iterators, and subList returns a ReadOnlySubList view over this list.
 */
package app.util.readonly

internal abstract class AbstractReadOnlyList<E> : List<E> {

    abstract fun elementCount(): Int

    override fun contains(element: E): Boolean {
        return isEmpty().not() && any { it == element }
    }

    override fun containsAll(elements: Collection<E>): Boolean = elements.all { contains(it) }

    /**
     * Follows the List contract: this list equals any List, of any class, that holds equal
     * elements in the same order.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is List<*>) {
            return false
        }
        if (other.size != size) {
            return false
        }

        val otherIterator = other.iterator()
        for (element in this) {
            val thisIterator = otherIterator.next()
            if (element != thisIterator) {
                return false
            }
        }

        return true
    }

    override fun hashCode(): Int {
        var hashCode = 1
        // Uses the same formula as List.hashCode, so lists that are equal by equals hash alike;
        // for example, [1, 2] gives 31*(31*1+1)+2 = 994.
        this.forEach { element -> hashCode = (31 * hashCode) + (element?.hashCode() ?: 0) }
        return hashCode
    }

    override fun indexOf(element: E): Int {
        for ((index, elementAtIndex) in this.withIndex()) {
            if (elementAtIndex == element) return index
        }
        return -1
    }

    override fun isEmpty(): Boolean = elementCount() == 0

    override fun iterator(): Iterator<E> {
        return ReadOnlyIterator(this)
    }

    override fun lastIndexOf(element: E): Int {
        return listIterator(size).run {
            while (hasPrevious()) {
                // After previous() the cursor sits just before the matched element, so nextIndex()
                // is that element's index.
                if (previous() == element) return nextIndex()
            }
            -1
        }
    }

    override fun listIterator(): ListIterator<E> {
        return ReadOnlyListIterator(this, 0)
    }

    override fun listIterator(index: Int): ListIterator<E> {
        return ReadOnlyListIterator(this, index)
    }

    override val size: Int
        get() = elementCount()

    /**
     * The returned view reads through to this list rather than copying its elements.
     */
    override fun subList(fromIndex: Int, toIndex: Int): List<E> {
        return ReadOnlySubList(this, fromIndex, toIndex)
    }

    // Guards against infinite recursion when the list contains itself
    override fun toString(): String =
        joinToString(", ", "[", "]") { if (it === this) "(this Collection)" else it.toString() }
}
