/*
 * Wraps a function delegate as an Observer, and forwards each value that onChanged receives to it.
 * The delegate is cast to one of four function types chosen by variant: 0, 1 and 3–8 use
 * VideoPickedCallback, 2 uses DirectedOutletsActions, 9 uses ValueChangeHandler, and any other
 * value uses d_2. A delegate of the wrong type throws ClassCastException. The same cast backs
 * functionDelegate, which lets equals and hashCode compare adapters by the delegate they wrap.
 */
package app.callbacks

import androidx.lifecycle.Observer
import handlers.ValueChangeHandler
import io.sentry.okhttp.d_2
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.Lambda
import app.nearby.DirectedOutletsActions

/**
 * Observer that forwards each value to a function delegate; [variant] selects the delegate's type.
 */
class ObserverFunctionAdapter(
    @JvmField val delegate: Lambda<*>,
    @JvmField val variant: Int,
) : Observer<Any?>, FunctionAdapter {
    override val functionDelegate: Function<*>
        get() =
            when (variant) {
                0, 1, 3, 4, 5, 6, 7, 8 -> delegate as VideoPickedCallback
                2 -> delegate as DirectedOutletsActions
                9 -> delegate as ValueChangeHandler
                else -> delegate as d_2
            }

    override fun onChanged(value: Any?) {
        when (variant) {
            0, 1, 3, 4, 5, 6, 7, 8 -> (delegate as VideoPickedCallback).invoke(value)
            2 -> (delegate as DirectedOutletsActions).invoke(value)
            9 -> (delegate as ValueChangeHandler).invoke(value)
            else -> (delegate as d_2).invoke(value)
        }
    }

    /**
     * Any Observer that is also a FunctionAdapter is equal if it exposes an equal delegate,
     * whatever its variant, so two adapters around one lambda match.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && delegate == other.functionDelegate

    override fun hashCode(): Int = delegate.hashCode()
}
