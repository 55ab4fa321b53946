package app.groups

import app.ui.tree.ExpandableItem

/** Counts the leaves under a list of tree nodes (each node's flattened size). */
object GroupCounter {
    /**
     * Lets Java call it without INSTANCE. An empty list gives 0.
     */
    @JvmStatic
    fun getItemCount(items: Collection<ExpandableItem>): Int = items.sumOf { it.itemCount }
}
