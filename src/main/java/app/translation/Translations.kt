package app.translation

import com.google.mlkit.nl.translate.TranslateLanguage
import com.google.mlkit.nl.translate.Translation
import com.google.mlkit.nl.translate.Translator
import com.google.mlkit.nl.translate.TranslatorOptions
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import preferences.AppPreferences

/** The on-device translator from English, the server's language, into the app's language. */
fun createTranslator(): Translator = Translation.getClient(
    TranslatorOptions.Builder()
        .setSourceLanguage(TranslateLanguage.ENGLISH)
        .setTargetLanguage(AppPreferences.getLanguage())
        .build()
)

/**
 * Null or empty text gives "", and English needs no translation. A failed translation gives the
 * original text, so a list never fails to show because of it.
 */
suspend fun translateText(translator: Translator, text: String?): String {
    if (text.isNullOrEmpty()) return ""
    if (AppPreferences.getLanguage() == TranslateLanguage.ENGLISH) return text
    return suspendCancellableCoroutine { continuation ->
        try {
            translator.translate(text)
                .addOnSuccessListener { continuation.resume(it) }
                .addOnFailureListener { continuation.resume(text) }
        } catch (e: IllegalStateException) {
            continuation.resume(text)
        }
    }
}
