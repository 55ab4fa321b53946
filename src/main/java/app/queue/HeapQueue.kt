/*
 * Keeps HeapNode tasks in an array-backed binary min-heap ordered by compareTo, so the smallest
 * node sits at index 0. push appends a node and sifts it up, and removeAt fills the freed slot
 * with the last node and sifts that node up or down. swap keeps each node's index field equal to
 * its array slot. The count is read and written only through sizeUpdater, and the array doubles
 * when full.
 */
package app.queue

import coroutines.HeapNode
import coroutines.TaskHeap
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

open class HeapQueue {
    @JvmField
    var items: Array<HeapNode?>? = null

    /**
     * The cast requires this queue to also be a TaskHeap. The first push allocates four slots, and
     * a full array is doubled: a fifth push onto a full 4-slot array copies it into 8 slots.
     */
    fun push(task: HeapNode) {
        task.setHeap(this as TaskHeap)
        var items = this.items
        if (items == null) {
            items = arrayOfNulls(4)
            this.items = items
        } else if (sizeUpdater.get(this) >= items.size) {
            items = items.copyOf(sizeUpdater.get(this) * 2)
            this.items = items
        }
        val index = sizeUpdater.get(this)
        sizeUpdater.set(this, index + 1)
        items[index] = task
        task.index = index
        siftUp(index)
    }

    /**
     * Returns the detached node with its heap cleared and its index set to -1. For example,
     * removing index 0 from a heap of size 3 moves slot 2 into slot 0 and then sifts it down.
     * Removing the last slot skips all reordering.
     */
    fun removeAt(index: Int): HeapNode {
        val items = checkNotNull(this.items)
        sizeUpdater.set(this, sizeUpdater.get(this) - 1)
        if (index < sizeUpdater.get(this)) {
            // Move the last node into the freed slot, then restore heap order.
            swap(index, sizeUpdater.get(this))
            val parentIndex = (index - 1) / 2
            val shouldSiftUp = index > 0 &&
                    checkNotNull(items[index]).compareTo(checkNotNull(items[parentIndex])) < 0
            if (shouldSiftUp) {
                swap(index, parentIndex)
                siftUp(parentIndex)
            } else {
                var current = index
                while (true) {
                    var left = current * 2 + 1
                    if (left >= sizeUpdater.get(this)) {
                        break
                    }
                    val heap = checkNotNull(this.items)
                    var smallest = left
                    left++
                    if (left < sizeUpdater.get(this) &&
                        checkNotNull(heap[left]).compareTo(checkNotNull(heap[smallest])) < 0
                    ) {
                        smallest = left
                    }
                    if (checkNotNull(heap[current]).compareTo(checkNotNull(heap[smallest])) <= 0) {
                        break
                    }
                    swap(current, smallest)
                    current = smallest
                }
            }
        }
        val removed = checkNotNull(items[sizeUpdater.get(this)])
        removed.setHeap(null)
        removed.index = -1
        items[sizeUpdater.get(this)] = null
        return removed
    }

    /**
     * Climbs while the parent compares strictly greater, so a node equal to its parent stops
     * there.
     */
    fun siftUp(index: Int) {
        var current = index
        while (current > 0) {
            val heap = checkNotNull(items)
            val parent = (current - 1) / 2
            if (checkNotNull(heap[parent]).compareTo(checkNotNull(heap[current])) > 0) {
                swap(current, parent)
                current = parent
            } else {
                return
            }
        }
    }

    /**
     * Both slots must be occupied, and both nodes get their new slot written back into index.
     */
    fun swap(first: Int, second: Int) {
        val heap = checkNotNull(items)
        val second_ = heap[second]
        val first_ = heap[first]
        val second_nonNull = checkNotNull(second_)
        heap[first] = second_nonNull
        heap[second] = first_
        second_nonNull.index = first
        checkNotNull(first_).index = second
    }

    companion object {
        @JvmField
        val sizeUpdater: AtomicIntegerFieldUpdater<HeapQueue> =
            AtomicIntegerFieldUpdater.newUpdater(
                HeapQueue::class.java,
                "_size\$volatile",
            )
    }

    // Accessed only through sizeUpdater.
    @Volatile
    private var `_size$volatile`: Int = 0
}
