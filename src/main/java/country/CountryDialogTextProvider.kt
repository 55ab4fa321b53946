package country

import com.hbb20.CountryCodePicker
import com.renlaro.app.R
import com.renlaro.app.RenlaroApp

/**
 * The country picker dialog's texts: the app's own English wording; for other languages the
 * picker's translations (the defaults it passes) are kept.
 */
object CountryDialogTextProvider : CountryCodePicker.CustomDialogTextProvider {
    override fun getCCPDialogTitle(language: CountryCodePicker.Language, defaultTitle: String): String =
        text(language, R.string.ccp_dialog_title, defaultTitle)

    override fun getCCPDialogSearchHintText(language: CountryCodePicker.Language, defaultSearchHintText: String): String =
        text(language, R.string.ccp_dialog_search_hint, defaultSearchHintText)

    override fun getCCPDialogNoResultACK(language: CountryCodePicker.Language, defaultNoResultACK: String): String =
        text(language, R.string.ccp_dialog_no_result, defaultNoResultACK)

    private fun text(language: CountryCodePicker.Language, id: Int, default: String): String =
        if (language == CountryCodePicker.Language.ENGLISH) RenlaroApp.instance.getString(id) else default
}
