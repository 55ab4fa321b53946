package app.localization

import java.util.Locale

/**
 * The locales of the display currencies after USD, in the order of the bank countries the app
 * pays out to (Nigeria first); one locale per currency, so the CFA francs come once each.
 */
object CurrencyLocales {
    /**
     * The country decides which currency a number format picks, so changing a country changes the
     * currency shown.
     */
    val SECOND: Locale = Locale("en", "NG")
    val THIRD: Locale = Locale("en", "GH")
    val FOURTH: Locale = Locale("en", "KE")
    val FIFTH: Locale = Locale("en", "UG")
    val SIXTH: Locale = Locale("en", "ZA")
    val SEVENTH: Locale = Locale("en", "TZ")
    val EIGHTH: Locale = Locale("en", "RW")
    /**
     * A French locale for CI (and CM below), so amounts use French separators.
     */
    val NINTH: Locale = Locale("fr", "CI")
    val TENTH: Locale = Locale("en", "ET")
    val ELEVENTH: Locale = Locale("en", "MW")
    val TWELFTH: Locale = Locale("fr", "CM")
    val THIRTEENTH: Locale = Locale("en", "ZM")
}
