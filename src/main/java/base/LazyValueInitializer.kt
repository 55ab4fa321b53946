package base

import app.translation.createTranslator
import com.google.mlkit.nl.translate.Translator

/** Makes the sign-up screen's translator (English into the app's language) on first use. */
object LazyValueInitializer : () -> Translator {
    /**
     * Each invoke builds a new Translator; keeping one is up to whoever calls it.
     */
    override fun invoke(): Translator = createTranslator()
}
