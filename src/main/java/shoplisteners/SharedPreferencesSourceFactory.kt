package shoplisteners

import app.translation.createTranslator
import com.google.mlkit.nl.translate.Translator

/** Makes my outlets' lifecycle-bound translator (English into the app's language) on first use. */
object SharedPreferencesSourceFactory : () -> Translator {
    /**
     * Each call builds a new translator, so callers keep the one they get.
     */
    override fun invoke(): Translator = createTranslator()
}
