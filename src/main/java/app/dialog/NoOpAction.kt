package app.dialog

import kotlin.jvm.internal.Lambda

// Action that does nothing; the shared instances serve as default dialog listeners.
class NoOpAction(arity: Int, val kind: Int) : Lambda<Any?>(arity),
    Function0<Any?> {
    /**
     * Every kind returns Unit; kind only tells the shared instances apart.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> Unit
            1 -> Unit
            2 -> Unit
            else -> Unit
        }
    }

    companion object {
        /**
         * Arity 0 matches Function0, so these can stand in for any () -> Any? default.
         */
        val NOOP_FIRST = NoOpAction(0, 0)
        val NOOP_SECOND = NoOpAction(0, 1)
        val NOOP_THIRD = NoOpAction(0, 2)
        val NOOP_FOURTH = NoOpAction(0, 3)
    }
}
