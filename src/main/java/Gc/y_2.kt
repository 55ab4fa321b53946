/*
 * Wraps a Flow so that every collect passes the caller's collector through a wrapper built with b,
 * where a chooses between A_2 and p0_2.
 */
package Gc

import Z0.p0_2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class y_2(
    @JvmField public val c: Flow<Any?>,
    @JvmField public val b: Int,
    @JvmField public val a: Int
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (a) {
            0 -> {
                // A new IntRef is made on each collect, so this state is never shared between
                // collections.
                val collectorImpl = A_2(Ref.IntRef(), b, collector)
                (c as b0_2<Any?>).collect(collectorImpl)
            }
            else -> {
                val wrappedCollector = p0_2(collector, b)
                (c as y_2).collect(wrappedCollector)
            }
        }
    }
}
