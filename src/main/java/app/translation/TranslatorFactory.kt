package app.translation

import com.google.mlkit.nl.translate.Translator

/** Where screens get a translator from English into the app's language. */
object TranslatorFactory {
    /**
     * The language is read at each call, so translators made after a language change use the new
     * target.
     */
    fun create(): Translator = createTranslator()
}
