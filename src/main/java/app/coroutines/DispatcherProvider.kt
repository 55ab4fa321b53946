package app.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/**
 * The background dispatcher the DI hands to view models. It is a dispatcher itself (the view
 * models launch on it directly), and runs on [target], Dispatchers.Default unless told otherwise.
 */
class DispatcherProvider(private val target: CoroutineDispatcher = Dispatchers.Default) : CoroutineDispatcher() {

    override fun isDispatchNeeded(context: CoroutineContext): Boolean = target.isDispatchNeeded(context)

    override fun dispatch(context: CoroutineContext, block: Runnable) = target.dispatch(context, block)
}
