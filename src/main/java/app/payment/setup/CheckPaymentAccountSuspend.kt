/*
 * Reads the stored user from preferences, finds the payment account that matches the requested
 * platform and transfer type, and then switches to the fragment's main dispatcher. There it shows
 * either the verify-account prompt or the withdraw dialog. A stored user that is missing or cannot
 * be parsed leaves no accounts to match, so the prompt is shown.
 */
package app.payment.setup

import api.ApiClient
import com.google.gson.JsonSyntaxException
import preferences.AppPreferences
import com.renlaro.app.core.data.model.response.PaymentAccount
import com.renlaro.app.core.data.model.response.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class CheckPaymentAccountSuspend(
    @JvmField val platformType: String,
    @JvmField val transferType: String,
    @JvmField val fragment: WalletFragment,
    @JvmField val option: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val user: User? = try {
            ApiClient.gson.fromJson(
                AppPreferences.preferences.getString("USER", null),
                User::class.java
            )
        } catch (e: JsonSyntaxException) {
            // A stored user that cannot be parsed is dropped.
            AppPreferences.preferences.edit().remove("USER").apply()
            null
        }
        val paymentAccounts: List<PaymentAccount> = user?.paymentAccounts ?: emptyList()
        // Only the first account that matches both fields counts. With no user, or no accounts,
        // the match is null and the account counts as unverified.
        val account = paymentAccounts.firstOrNull {
            it.platformType == platformType && it.transferType == transferType
        }
        val verified = if (account == null) false else account.isVerified
        if (!verified) {
            withContext(fragment.mainDispatcher, VerifyAccountPromptSuspend(fragment, option))
            // Returning here keeps the withdraw dialog from opening as well once the prompt has
            // run.
            return
        }
        withContext(fragment.mainDispatcher, WithdrawDialogSuspend(fragment, transferType, platformType))
    }
}
