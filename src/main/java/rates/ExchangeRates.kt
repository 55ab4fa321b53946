package rates

/**
 * The smallest withdrawal, in USD, for each payout route (platform type, transfer type). The
 * first commit only calls this; the amounts are this project's: a payout provider's fixed fee
 * makes very small transfers pointless, most of all for bank transfers.
 */
object ExchangeRates {
    /**
     * Keyed by the platform and transfer pair; both parts must match exactly, case included.
     */
    private val minimums = mapOf(
        ("Flutterwave" to "Bank") to 5.0,
        ("Flutterwave" to "Mobile") to 1.0,
        ("PayPal" to "PayPal") to 1.0
    )

    /** A route not listed here has the bank minimum. */
    fun minimumAmount(platformType: String, transferType: String): Double =
        minimums[platformType to transferType] ?: 5.0
}
