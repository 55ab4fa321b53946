package app.payment3

/** The wallet's withdrawal and exchange-rate use case: it only holds the payment data source. */
class TransactionMapper(val api: PaymentRepository)
