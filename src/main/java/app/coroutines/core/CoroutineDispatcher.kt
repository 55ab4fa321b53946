package app.coroutines.core

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.AbstractCoroutineContextKey
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.getPolymorphicElement
import kotlin.coroutines.minusPolymorphicKey
import java.lang.Runnable
import app.queue.LimitedDispatcher
import app.queue.checkParallelism

/**
 * Base class to be extended by all coroutine dispatcher implementations.
 */
@OptIn(ExperimentalStdlibApi::class)
public abstract class CoroutineDispatcher  : AbstractCoroutineContextElement(
    ContinuationInterceptor
), ContinuationInterceptor {
    /**
     * A key for [ContinuationInterceptor].
     */
    public companion object Key : AbstractCoroutineContextKey<ContinuationInterceptor, CoroutineDispatcher>(
        ContinuationInterceptor,
        { it as? CoroutineDispatcher })

    /**
     * Returns `true` if the execution of the coroutine should be performed with [dispatch]
     * method; only [Unconfined] returns `false`.
     */
    public open fun isDispatchNeeded(context: CoroutineContext): Boolean = this !is Unconfined

    /**
     * Returns a [LimitedDispatcher] view of this dispatcher for the given [parallelism] and [name].
     */
    public open fun limitedParallelism(parallelism: Int, name: String?): CoroutineDispatcher {
        // Parallelism is checked before any view is built.
        checkParallelism(parallelism)
        // Each call builds a new view over this dispatcher; this dispatcher itself is not changed.
        return LimitedDispatcher(this, parallelism, name)
    }

    /**
     * @suppress
     */
    public override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
        getPolymorphicElement(key)

    /**
     * @suppress
     */
    public override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext =
        minusPolymorphicKey(key)

    /**
     * Plain dispatch by default. Subclasses may override this path separately from dispatch.
     */
    public open fun V(context: CoroutineContext, block: Runnable) {
        dispatch(context, block)
    }

    /**
     * Every subclass must implement this. V reaches it unless overridden.
     */
    public abstract fun dispatch(context: CoroutineContext, block: Runnable)

    /**
     * Returns a textual representation of the coroutine dispatcher.
     */
    public override fun toString(): String = "${this::class.java.simpleName}@${hexAddress(this)}"
}
