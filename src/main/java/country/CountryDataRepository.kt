/*
 * Each dialog text comes from the app's string resources through RenlaroApp.instance, so it
 * follows the app's resources rather than the picker's language argument.
 */
package country

import com.hbb20.CountryCodePicker
import com.renlaro.app.R
import com.renlaro.app.RenlaroApp

/** The texts of the country pickers' dialog (ccp's CustomDialogTextProvider), in the app's words. */
object CountryDataRepository : CountryCodePicker.CustomDialogTextProvider {
    /**
     * The language and default title passed in are ignored.
     */
    override fun getCCPDialogTitle(language: CountryCodePicker.Language?, defaultTitle: String?): String =
        RenlaroApp.instance.getString(R.string.select_country)

    /**
     * The default search hint is likewise ignored.
     */
    override fun getCCPDialogSearchHintText(language: CountryCodePicker.Language?, defaultSearchHintText: String?): String =
        RenlaroApp.instance.getString(R.string.hint_search)

    override fun getCCPDialogNoResultACK(language: CountryCodePicker.Language?, defaultNoResultACK: String?): String =
        RenlaroApp.instance.getString(R.string.no_country_found)
}
