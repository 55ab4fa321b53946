package app.payment3

/** The payout-account use case (bank, mobile money, PayPal): it only holds the payment data source. */
class PaymentAccountMapper(val api: PaymentRepository)
