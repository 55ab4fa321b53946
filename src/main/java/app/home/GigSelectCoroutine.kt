/*
 * Maps one gig to the result of GigLocalizer.translateGig, using the home fragment's
 * lifecycleObserver; HomeFragment runs it for every feed gig.
 */
package app.home

import app.localization.GigLocalizer
import com.renlaro.app.core.data.model.response.Gig

class GigSelectCoroutine(private val fragment: HomeFragment) {

    suspend operator fun invoke(gig: Gig): Gig {
        val lifecycleObserver = fragment.lifecycleObserver
        return GigLocalizer.translateGig(lifecycleObserver, gig)
    }
}
