package app.accounts

import com.renlaro.app.core.data.model.response.PaymentAccount

/**
 * Whether [accounts] hold a verified payout account of this platform and transfer type (e.g.
 * "Flutterwave"/"Bank"), which the chooser shows as connected.
 */
fun isConnected(platformType: String, transferType: String, accounts: List<PaymentAccount>): Boolean =
    accounts.any { it.platformType == platformType && it.transferType == transferType && it.isVerified }
