package app.gig.ui

import app.maps.MapsHelper

/**
 * Provides MapsHelper.createTranslator() as a default value.
 */
object GigDefaultProvider : Function0<Any> {
    override fun invoke(): Any {
        return MapsHelper.createTranslator()
    }
}
