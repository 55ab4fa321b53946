/*
 * One iterator with three modes set by the constructor: kind 0 maps each source element through a
 * TransformingIterable's traversal function, kind 2 maps through a MappedIterable's transform and
 * supports remove, and kind 1 walks a tree depth-first, using an ArrayList in source as a stack of
 * parent iterators.
 */
package app.util

import descriptors.DescriptorIterator
import mapped.MappedIterable
import tree.ChildIteratorProvider

class MultiIterator private constructor(
    val kind: Int,
    var current: Iterator<Any?>,
    val source: Any
) : MutableIterator<Any?> {

    constructor(args: TransformingIterable) :
        this(0, (args.source as ElementSequence).iterator(), args)

    constructor(args: DescriptorIterator) :
        this(1, args, java.util.ArrayList<Any?>() as Any)

    constructor(args: MappedIterable) :
        this(2, args.source.iterator(), args)

    override fun hasNext(): Boolean = current.hasNext()

    override fun next(): Any? = when (kind) {
        0 -> {
            val v = current.next()
            ((source as TransformingIterable).traversal as (Any?) -> Any?).invoke(v)
        }

        1 -> {
            val v = current.next()
            val it = ChildIteratorProvider.INSTANCE.invoke(v) as Iterator<Any?>?
            val queue = source as java.util.ArrayList<Iterator<Any?>>
            // Pre-order walk: a node with children pushes the parent iterator and descends;
            // otherwise exhausted iterators are popped until one has items, so hasNext on current
            // stays accurate.
            when {
                it != null && it.hasNext() -> {
                    queue.add(current)
                    current = it
                }

                else -> while (!current.hasNext() && queue.isNotEmpty()) {
                    current = queue.removeLast()
                }
            }
            v
        }

        else -> {
            val v = current.next()
            ((source as MappedIterable)
                .transform as (Any?) -> Any?).invoke(v)
        }
    }

    override fun remove() {
        when (kind) {
            0, 1 -> throw UnsupportedOperationException(
                "Operation is not supported for read-only collection"
            )
            else -> (current as MutableIterator<Any?>).remove()
        }
    }
}
