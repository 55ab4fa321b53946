package app.maps

import com.google.android.gms.tasks.Task
import com.google.mlkit.nl.translate.Translator
import preferences.AppPreferences
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The members of the merged MapsHelper that compile against served APIs: the on-device
 * translation of a text, two log printers and Glide's module error. Its other members (translator construction, maps
 * renderer, keyboard, app ops and Sentry parsing copies) read library internals and stay in
 * MapsHelper.2.kt.
 */
object MapsHelper {
    @JvmStatic
    fun printSlf4jMessage(message: String) {
        System.err.println("SLF4J: $message")
    }

    @JvmStatic
    fun printReportedException(context: String, it: Throwable) {
        val err = System.err
        err.println(context)
        err.println("Reported exception:")
        it.printStackTrace()
    }

    @JvmStatic
    suspend fun translateText(translator: Translator, text: String?): String {
        // Null or empty text returns "" and English skips translation. Errors resolve to the
        // original text, so callers never see a failure.
        if (text.isNullOrEmpty()) return ""
        if (AppPreferences.getLanguage() == "en") return text
        return suspendCoroutine { continuation ->
            try {
                val task: Task<String> = translator.translate(text)
                task.addOnSuccessListener { result -> continuation.resume(result) }
                    .addOnFailureListener { continuation.resume(text) }
            } catch (e: IllegalStateException) {
                continuation.resume(text)
            }
        }
    }

    @JvmStatic
    fun throwModuleInstantiation(type: Class<*>, e: ReflectiveOperationException): Nothing {
        throw RuntimeException("Unable to instantiate GlideModule implementation for $type", e)
    }
}
