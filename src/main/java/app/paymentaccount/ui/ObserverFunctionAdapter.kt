package app.paymentaccount.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Bridges a `(T) -> Unit` callback to a LiveData [Observer]. Two adapters are
 * equal when they wrap the same function.
 *
 * @param switchIndex index of the wrapped callback; every index behaves the same
 * @param function    the callback that receives each changed value
 */
class ObserverFunctionAdapter(
    private val switchIndex: Int,
    val function: (Any?) -> Any?,
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // Equality holds against any Observer adapter that wraps the same function, so
        // LiveData.removeObserver can find a fresh adapter built around the same lambda.
        val func = if (other is Observer<*> && other is FunctionAdapter)
            other.getFunctionDelegate()
        else null
        return function == func
    }

    /**
     * Must agree with equals, so it hashes the wrapped function only and ignores switchIndex.
     */
    override fun hashCode(): Int = function.hashCode()

    override fun getFunctionDelegate(): Function<*> = function
}
