package app.payment3

/**
 * Payment use case over the payment data source that the DI gives the OTP and wallet screens.
 */
class PaymentStatusMapper(val api: PaymentRepository)
