/*
 * Turns one gig into its translated form through GigLocalizer, using the fragment's current
 * gigState.
 */
package app.gig.ui

import app.localization.GigLocalizer
import com.renlaro.app.core.data.model.response.Gig

class GigCompletionHandler(private val fragment: GigFragment) : suspend (Gig) -> Gig {
    override suspend fun invoke(gig: Gig): Gig {
        return GigLocalizer.translateGig(fragment.gigState, gig)
    }
}
