package app.payment3

/** A payment use case of the wallet (and the OTP screen) that only holds the payment data source. */
class PaymentHistoryMapper(val api: PaymentRepository)
