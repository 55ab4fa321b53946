package app.languages

import app.data.LanguageLists

/** The language codes ("fr") of the locales the language menu offers, English included. */
object SupportedLanguages {
    /**
     * The region is dropped, so "pt-BR" becomes "pt".
     */
    val list: List<String> = LanguageLists.localeCodes.map { it.substringBefore("-") }
}
