package outletpaging

import androidx.paging.PagingSource
import app.data.paging.NearbyOutletsPagingSource
import com.renlaro.app.core.data.model.request.GetNearbyOutletsRequest
import com.renlaro.app.features.outlets.directed.DirectedOutletPagingViewModel
import model.IdentifiedItem

/**
 * The directed-outlet pager's source factory. Kind 8 makes a nearby-outlets source for the view
 * model's gig, from offset 0 in pages of its pageSize, stopping at its currentPage cap (if any).
 */
internal class OutletPagingSourceFactory(
    private val target: Any,
    private val kind: Int,
) : () -> PagingSource<Int, IdentifiedItem> {

    override fun invoke(): PagingSource<Int, IdentifiedItem> = when (kind) {
        8 -> {
            val viewModel = target as DirectedOutletPagingViewModel
            // The screen sets the gig before it collects the pager.
            val gig = checkNotNull(viewModel.gig) { "The gig must be set before its outlets are paged" }
            NearbyOutletsPagingSource(
                viewModel.context,
                GetNearbyOutletsRequest(
                    viewModel.pageSize,
                    0,
                    gig.gigId.toLong(),
                    gig.recurringRunId ?: -1L
                ),
                viewModel.pagingHelper,
                viewModel.currentPage
            )
        }
        else -> throw IllegalArgumentException("Unknown source kind $kind")
    }
}
