/*
 * Shows a list of expandable nodes as one run of rows. A flat position is found by walking the
 * nodes in order and summing their counts. Each node reports its own changes back through the
 * observer methods, which shift them by the node's first row. A row's view type is also the layout
 * resource inflated for it. A node is registered and announced only when it is added through
 * addSubtree.
 */
package app.ui.tree

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.question.ui.QuestionItem
import app.items.QuestionBase

/**
 * A RecyclerView adapter over tree nodes: every node is flattened into its leaves, and a node's
 * range changes (a radio's sub-questions opening or closing) are passed on at their flat position.
 */
class TreeAdapter : RecyclerView.Adapter<TreeAdapter.Holder>(), TreeObserver {
    val items = ArrayList<ExpandableItem>()

    class Holder(view: android.view.View) : RecyclerView.ViewHolder(view)

    fun addSubtree(item: ExpandableItem) {
        // The count is taken before the add, so the new node's rows start right after all existing
        // rows.
        val start = itemCount
        items.add(item)
        item.registerObserver(this)
        notifyItemRangeInserted(start, item.itemCount)
    }

    /**
     * This is recomputed on every call by summing over all nodes, so its cost grows with the
     * number of nodes.
     */
    override fun getItemCount(): Int = items.sumOf { it.itemCount }

    /**
     * Example with node sizes 3 and 2 and position 4: the first node ends at 3, which is not past
     * 4, so start becomes 3. The second node ends at 5, so it answers with local index 1.
     */
    fun getItem(position: Int): LeafItem {
        var start = 0
        for (node in items) {
            val end = start + node.itemCount
            if (position < end) return node.getItem(position - start)
            start = end
        }
        throw IndexOutOfBoundsException("Wanted item at $position but there are only $start items")
    }

    override fun getItemViewType(position: Int): Int = getItem(position).viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        (getItem(position) as QuestionBase).bindView(holder.itemView, position)
    }

    /** A row changed with a payload (a scan result) is bound with it, so the row can show it. */
    override fun onBindViewHolder(holder: Holder, position: Int, payloads: MutableList<Any>) {
        val item = getItem(position)
        val binding = DataBindingUtil.getBinding<ViewDataBinding>(holder.itemView)
        // Falls back to a full bind when there is no payload, the item is not a QuestionItem, or
        // the row's view has no data binding.
        if (payloads.isEmpty() || item !is QuestionItem || binding == null) return onBindViewHolder(holder, position)
        item.bindWithPayloads(binding, position, payloads)
        binding.executePendingBindings()
    }

    /**
     * A node that is not in items gets the total row count as its offset.
     */
    private fun offsetOf(node: ExpandableItem): Int {
        var start = 0
        for (n in items) {
            if (n === node) return start
            start += n.itemCount
        }
        return start
    }

    override fun onItemRangeInserted(expandableGroup: ExpandableGroup, start: Int, count: Int) =
        notifyItemRangeInserted(offsetOf(expandableGroup) + start, count)

    override fun onItemRangeRemoved(expandableGroup: ExpandableGroup, start: Int, count: Int) =
        notifyItemRangeRemoved(offsetOf(expandableGroup) + start, count)

    /**
     * Only one row is reported as changed, whatever the node's size, starting at the node's offset
     * plus start.
     */
    override fun onItemRangeChanged(expandableItem: ExpandableItem, start: Int, payload: String?) =
        notifyItemRangeChanged(offsetOf(expandableItem) + start, 1, payload)
}
