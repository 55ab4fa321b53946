/*
 * Implements one FlowCollector whose emit behaviour is chosen by the integer a, with b and c
 * holding whatever collaborator that case needs, such as a downstream collector, a predicate, a
 * Ref cell or a fragment. Several cases stop collection early by throwing AbortFlowException
 * tagged with this instance. That tag lets the flow operator driving the collector tell its own
 * abort apart from other aborts.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package Gc

import android.util.Log
import app.gig.ui.GigCompletionHandler
import app.gig.ui.GigFragment
import app.home.GigSelectCoroutine
import app.home.HomeFragment
import app.prefs.PreferenceKeys
import app.prefs.PreferenceValue
import Z0.G0
import Z0.P0_2
import Z0.X0_2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.withContext

/**
 * The fields b and c are cast again on every emit, so a pairing that does not match a only fails
 * with ClassCastException once a value arrives.
 */
public class x_2(
    @JvmField public val a: Int,
    @JvmField public val b: Any?,
    @JvmField public val c: Any?
) : FlowCollector<Any?> {

    // Constructor for case 1
    public constructor(c: Z0.j_2, b: FlowCollector<Any?>) : this(
        1, b, c
    )

    // Constructor for case 3
    public constructor(p: suspend (Any?) -> Boolean, c: Ref.ObjectRef<Any?>) : this(
        3, p, c
    )

    override suspend fun emit(value: Any?) {
        when (a) {
            0 -> {
                // A downstream failure is stored in the Ref before it is rethrown, so the caller
                // can see which throwable came from downstream.
                try {
                    (b as FlowCollector<Any?>).emit(value)
                } catch (e: Throwable) {
                    (c as Ref.ObjectRef<Throwable?>).element = e
                    throw e
                }
            }
            1 -> {
                if ((c as suspend (Any?) -> Boolean).invoke(value)) {
                    (b as FlowCollector<Any?>).emit(value)
                } else {
                    // Collection stops at the first value that fails the predicate, and that value
                    // is not forwarded.
                    throw AbortFlowException(this)
                }
            }
            2 -> {
                if ((b as suspend (Any?) -> Boolean).invoke(value)) {
                    (c as Ref.ObjectRef<Any?>).element = value
                    // Only the first value that matches is kept, because the abort stops the
                    // upstream at once.
                    throw AbortFlowException(this)
                }
            }
            3 -> {
                if ((b as suspend (Any?) -> Boolean).invoke(value)) {
                    (c as Ref.ObjectRef<Any?>).element = value
                    throw AbortFlowException(this)
                }
            }
            4 -> {
                // The P0_2 value goes through Z0.F_2.d with a GigCompletionHandler bound to the
                // fragment in c, and the result is sent downstream.
                val result = Z0.F_2.d(
                    value as P0_2,
                    GigCompletionHandler(c as GigFragment, null)
                )
                (b as FlowCollector<Any?>).emit(result)
            }
            5 -> {
                G0.b(b as G0, c as Z0.P_2, value as Z0.G_2)
            }
            6 -> {
                val snapshot = value as Z0.b0_2
                // The check comes first so the message string is only built when verbose Paging
                // logging is enabled.
                if (Log.isLoggable("Paging", Log.VERBOSE)) {
                    Log.v("Paging", "Collected $snapshot", null)
                }
                val parent = b as Z0.e_2
                // Suspends until X0_2 finishes running in the parent's context a, so the next
                // snapshot is not handled before then.
                withContext(parent.a, X0_2(snapshot, parent, c as P0_2, null))
            }
            7 -> {
                val result = Z0.F_2.d(
                    value as P0_2,
                    GigSelectCoroutine(c as HomeFragment, null)
                )
                (b as FlowCollector<Any?>).emit(result)
            }
            else -> {
                // The VALUE entry may be null; it is wrapped in PreferenceValue as it is.
                val entry = (value as I0.b_2).a(PreferenceKeys.VALUE) as String?
                val result = PreferenceValue(entry)
                (b as FlowCollector<Any?>).emit(result)
            }
        }
    }
}
