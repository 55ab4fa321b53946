package app.payment.setup

import kotlinx.coroutines.CoroutineScope

/** The confirmed amount goes to the minimum check, which submits the withdrawal when it passes. */
class LaunchWithdrawSuspend(
    @JvmField val amount: Double,
    @JvmField val fragment: WalletFragment,
    @JvmField val platformType: String,
    @JvmField val transferType: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The scope is not used; the check and any submission run in the caller's coroutine.
        fragment.validateAmount(amount, platformType, transferType)
    }
}
