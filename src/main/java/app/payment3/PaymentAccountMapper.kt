package app.payment3

/**
 * Payment-account use case over the payment data source: the PayPal screen adds the user's PayPal
 * account through [api].
 */
class PaymentAccountMapper(val api: PaymentRepository)
