package app.coroutines.core

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * User-defined context element for naming coroutines.
 * Embed `CoroutineName` instance into the coroutine context
 * in order to assign a human-readable name to the coroutine.
 *
 * @constructor Creates a coroutine name with the given [name].
 */
public data class CoroutineName(
    /**
     * User-defined coroutine name.
     */
    public val name: String
) : AbstractCoroutineContextElement(CoroutineName) {
    /**
     * Key for [CoroutineName] instance in the coroutine context.
     */
    public companion object Key : CoroutineContext.Key<CoroutineName>
    /**
     * Returns a string representation of the object.
     */
    public override fun toString(): String = "CoroutineName($name)"
}
