package currency

import app.localization.CurrencyFormatter

/** The amount in the user's currency (CurrencyFormatter.exchangeAmount). */
fun Double.changeCurrency(): Double = CurrencyFormatter.exchangeAmount(this)
