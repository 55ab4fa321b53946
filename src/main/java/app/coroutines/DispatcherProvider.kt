package app.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Runnable
import kotlin.coroutines.CoroutineContext

/**
 * The background dispatcher the DI hands to view models (Dispatchers.Default unless built with
 * another), so their work can run off the main thread and tests can swap it.
 */
open class DispatcherProvider(
    private val delegate: CoroutineDispatcher = Dispatchers.Default,
) : CoroutineDispatcher() {

    /**
     * Both overrides forward to the delegate, so this dispatcher behaves exactly like the one it
     * wraps.
     */
    override fun isDispatchNeeded(context: CoroutineContext): Boolean = delegate.isDispatchNeeded(context)

    override fun dispatch(context: CoroutineContext, block: Runnable) = delegate.dispatch(context, block)

    /** For blocking work: files and uploads. */
    fun io(): CoroutineDispatcher = Dispatchers.IO
}
