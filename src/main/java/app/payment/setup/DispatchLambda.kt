package app.payment.setup

import androidx.lifecycle.lifecycleScope
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch

/**
 * A single function object serving several unrelated callbacks; mode picks the branch, and owner,
 * primary and secondary are cast to a different type in each branch.
 */
class DispatchLambda(
    @JvmField val owner: Any?,
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
    @JvmField val mode: Int
) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        when (mode) {
            0 -> {
                // Mode 0: the confirmed withdrawal amount; primary is the platform type and
                // secondary the transfer type, in the order WithdrawDialogSuspend passes them.
                val amount = (o as Number).toDouble()
                val fragment = owner as WalletFragment
                fragment.lifecycleScope.launch(
                    fragment.defaultDispatcher,
                    block = LaunchWithdrawSuspend(amount, fragment, primary as String, secondary as String)
                )
                return Unit
            }
            // Modes 1, 2 and the rest (a library's combiner, Sentry's replay masking over its
            // obfuscated view nodes, a ktor body read) are kept in DispatchLambda.2.kt.

        }
        return Unit
    }
}
