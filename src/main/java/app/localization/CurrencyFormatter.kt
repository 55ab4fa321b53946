package app.localization

import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import com.google.gson.Gson
import com.renlaro.app.core.data.model.response.ExchangeRateCurrency
import preferences.AppPreferences
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import timber.log.Timber

/**
 * Utility object for formatting and converting currency amounts.
 *
 * This object handles currency formatting, conversion between display and base currencies,
 * and rounding to a limited number of decimal places.
 */

object CurrencyFormatter {
    /**
     * Order matters: currencyCodes and currencies follow this list, and a lookup by code returns
     * the first locale whose currency matches.
     */
    val locales = listOf(
        Locale.US,
        CurrencyLocales.SECOND,
        CurrencyLocales.THIRD,
        CurrencyLocales.FOURTH,
        CurrencyLocales.FIFTH,
        CurrencyLocales.SIXTH,
        CurrencyLocales.SEVENTH,
        CurrencyLocales.EIGHTH,
        CurrencyLocales.NINTH,
        CurrencyLocales.TENTH,
        CurrencyLocales.ELEVENTH,
        CurrencyLocales.TWELFTH,
        CurrencyLocales.THIRTEENTH
    )
    val currencies = locales.map { Pair(Currency.getInstance(it).currencyCode, it) }

    val currencyCodes = currencies.map { it.first }

    /**
     * Converts an amount in USD to the selected exchange currency
     *
     * @param amount The amount in USD to convert
     * @return The amount in the display currency
     */
    fun exchangeAmount(amount: Double): Double {
        val gson = Gson()
        val exchangeCurrency: ExchangeRateCurrency? =
            gson.fromJson(
                AppPreferences.preferences.getString("EXCHANGE_CURRENCY", null),
                ExchangeRateCurrency::class.java,
            )
        // A missing preference or a missing source currency falls back to USD, which means no
        // conversion.
        val sourceCurrency = exchangeCurrency?.source?.currency ?: "USD"
        return if (sourceCurrency == "USD") {
            amount
        } else {
            // A null rate leaves the amount unchanged, so a partly stored exchange currency
            // behaves as a 1:1 rate.
            amount * (exchangeCurrency?.rate ?: 1.0)
        }
    }

    /**
     * Formats a currency amount with optional secondary currency display
     *
     * @param amount The primary amount to format
     * @param useAmountAsIs Whether to format the amount without converting it
     * @param showSecondaryCurrencyAmount Whether to show the secondary currency amount in smaller font
     * @return SpannableString containing the formatted currency value(s)
     */
    fun formatWithSecondary(
        amount: Double,
        useAmountAsIs: Boolean,
        showSecondaryCurrencyAmount: Boolean,
    ): SpannableString {
        val gson = Gson()
        val exchangeCurrency: ExchangeRateCurrency? =
            gson.fromJson(
                AppPreferences.preferences.getString("EXCHANGE_CURRENCY", null),
                ExchangeRateCurrency::class.java,
            )
        val sourceCurrency = exchangeCurrency?.source?.currency ?: "USD"
        // With a USD source there is no secondary text and the amount is formatted unconverted,
        // whatever the flags say.
        if (sourceCurrency == "USD") {
            return SpannableString(formatCurrency(sourceCurrency, amount))
        }

        val convertedAmount: Double = (exchangeCurrency?.rate ?: 1.0) * amount

        // useAmountAsIs treats the amount as already in the source currency, so only the label
        // changes, not the value.
        val primaryText = formatCurrency(sourceCurrency, if (useAmountAsIs) amount else convertedAmount)

        if (!showSecondaryCurrencyAmount) {
            return SpannableString(primaryText)
        }

        val upstreamText = formatCurrency("USD", if (useAmountAsIs) amount / (exchangeCurrency?.rate ?: 1.0) else amount)

        val combinedText = upstreamText + " ≈ " + primaryText

        val spannable = SpannableString(combinedText)

        // The span starts after the USD text and its following space, so " ≈ " plus the converted
        // text render at half size, e.g. "10.00 USD" keeps full size.
        spannable.setSpan(
            RelativeSizeSpan(0.5f),
            upstreamText.length + 1,
            combinedText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )

        return spannable
    }

    /**
     * Formats an amount according to the currency's locale rules
     *
     * @param code Currency code to format (e.g., "USD")
     * @param amount The amount to format
     * @return Formatted currency string followed by the currency code
     */
    fun formatCurrency(
        code: String,
        amount: Double,
    ): String {
        val pair = currencies.find { it.first == code }
        if (pair == null) {
            // Unknown codes fall back to the raw Double text, so the fraction digits here are not
            // limited as they are below.
            Timber.e("Currency code not found: $code")
            return "$amount $code"
        }
        val format = NumberFormat.getCurrencyInstance(pair.second)
        // FLOOR with two to three fraction digits: 1.2349 becomes 1.234 and 1.2 becomes 1.20.
        // Negative amounts move away from zero.
        format.roundingMode = RoundingMode.FLOOR
        format.maximumFractionDigits = 3
        format.minimumFractionDigits = 2
        // No grouping separators, so 1234567.5 renders with no thousands marks.
        format.isGroupingUsed = false
        return format.format(amount) + " " + code
    }

    /**
     * Rounds a decimal value down to the specified scale; a single non-zero decimal is padded to two places
     *
     * @param scale Number of decimal places to round to
     * @param value Value to round
     * @return BigDecimal with rounded value
     */
    fun roundToScale(
        scale: Int,
        value: Double,
    ): BigDecimal {
        // Going through toString keeps the short decimal form, so 0.1 gives scale 1, not the long
        // binary expansion.
        var decimal = BigDecimal(value.toString())
        val fractionScale = if (decimal.scale() > 0) decimal.scale() else 0
        val decimalPart = decimal.remainder(BigDecimal.ONE).movePointRight(fractionScale).abs().toLong()
        // One fractional digit is handled apart from the scale: 2.0 is returned as is, and 2.5
        // becomes 2.50, even when scale is below 2.
        if (decimal.scale() == 1) {
            if (decimalPart == 0L) {
                return decimal
            } else {
                decimal = decimal.setScale(2, RoundingMode.UNNECESSARY)
            }
        } else if (decimal.scale() > scale) {
            // Only longer fractions are cut, toward negative infinity: 1.23456 at scale 3 gives
            // 1.234.
            decimal = decimal.setScale(scale, RoundingMode.FLOOR)
        }
        return decimal
    }

    /**
     * Converts an amount from display currency back to base currency (USD)
     *
     * @param amount The amount in display currency
     * @return The amount in base currency (USD) rounded to 3 decimal places
     */
    fun toBaseAmount(amount: Double): Double {
        val gson = Gson()
        val exchangeCurrency: ExchangeRateCurrency? =
            gson.fromJson(
                AppPreferences.preferences.getString("EXCHANGE_CURRENCY", null),
                ExchangeRateCurrency::class.java,
            )
        // A rate of zero gives Infinity or NaN here; toString then yields text BigDecimal rejects
        // with NumberFormatException.
        val baseAmount = amount / (exchangeCurrency?.rate ?: 1.0)
        return roundToScale(3, baseAmount).toDouble()
    }

    /** The code of the currency amounts are shown and typed in (the stored exchange currency's), USD if none. */
    fun getCurrencyAbbr(): String {
        val exchangeCurrency: ExchangeRateCurrency? =
            Gson().fromJson(AppPreferences.preferences.getString("EXCHANGE_CURRENCY", null), ExchangeRateCurrency::class.java)
        return exchangeCurrency?.source?.currency ?: "USD"
    }
}
