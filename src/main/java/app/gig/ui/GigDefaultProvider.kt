package app.gig.ui

import app.translation.createTranslator

/**
 * Provides createTranslator() as a default value.
 */
object GigDefaultProvider : Function0<Any> {
    override fun invoke(): Any {
        return createTranslator()
    }
}
