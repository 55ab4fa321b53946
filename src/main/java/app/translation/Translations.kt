package app.translation

import com.google.mlkit.nl.translate.TranslateLanguage
import com.google.mlkit.nl.translate.Translation
import com.google.mlkit.nl.translate.Translator
import com.google.mlkit.nl.translate.TranslatorOptions
import app.maps.MapsHelper
import preferences.AppPreferences

/** The on-device translator from English, the server's language, into the app's language. */
fun createTranslator(): Translator = Translation.getClient(
    TranslatorOptions.Builder()
        .setSourceLanguage(TranslateLanguage.ENGLISH)
        .setTargetLanguage(AppPreferences.getLanguage())
        .build()
)

/** A text in the app's language (MapsHelper's translation; "" for none, the original on failure). */
suspend fun translateText(translator: Translator, text: String?): String = MapsHelper.translateText(translator, text)
