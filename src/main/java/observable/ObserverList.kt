package observable

import app.ui.tree.ExpandableGroup
import app.ui.tree.TreeObserver

/**
 * The observers of a tree group (Groupie's GroupDataObservable): range changes are passed to each,
 * last registered first, so an observer may unregister itself while being told.
 */
class ObserverList(initialCapacity: Int) {
    @JvmField
    val observers = ArrayList<Any>(initialCapacity)

    fun notifyItemRangeInserted(group: ExpandableGroup, start: Int, count: Int) {
        // Index loop from the end: an observer that removes itself shifts only entries already
        // told, and no iterator breaks.
        for (i in observers.indices.reversed()) (observers[i] as TreeObserver).onItemRangeInserted(group, start, count)
    }

    fun notifyItemRangeRemoved(group: ExpandableGroup, start: Int, count: Int) {
        for (i in observers.indices.reversed()) (observers[i] as TreeObserver).onItemRangeRemoved(group, start, count)
    }
}
