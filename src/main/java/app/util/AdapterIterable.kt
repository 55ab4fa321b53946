/*
 * Adapts several source types to Iterable: kind picks how source is cast and which iterator walks
 * it, so a mismatched source fails with ClassCastException only once iterator() runs.
 */
package app.util

import app.payment.setup.EventSender
import descriptors.DescriptorIterator
import serialinternal.GeneratedDescriptor
import text.TextSequence
import text.TextSequenceIterator

class AdapterIterable(
    val source: Any?,
    val kind: Int
) : Iterable<Any?> {

    override fun iterator(): Iterator<Any?> = when (kind) {
        0 -> TextSequenceIterator(source as TextSequence)
        1 -> DescriptorIterator(source as GeneratedDescriptor)
        2 -> (source as Array<Any?>).iterator()
        else -> WrappedIterator((((source as EventSender).elements) as Array<Any?>).iterator())
    }
}
