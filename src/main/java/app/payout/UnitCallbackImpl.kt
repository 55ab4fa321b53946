/*
 * Provides a no-argument callback whose invoke does nothing.
 */
package app.payout

object UnitCallbackImpl : () -> Unit {
    override fun invoke(): Unit {
    }
}
