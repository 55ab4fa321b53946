/*
 * Hands each PagingData of gigs to the fragment's gig adapter through submitData, suspending until
 * it is taken.
 */
package app.gig.ui

import androidx.paging.PagingData
import com.renlaro.app.core.data.model.response.Gig

class GigAdapterUpdater(private val fragment: GigFragment) : suspend (PagingData<Gig>) -> Unit {
    override suspend fun invoke(input: PagingData<Gig>) {
        fragment.gigAdapter.submitData(input)
    }
}
