package app.nearby

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

// Submits each page set from the paging view model to the fragment's adapter
class CollectPagingFlowCoroutine(
    private val directedOutletsFragment: DirectedOutletsFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collectLatest cancels any pending submitData when a newer paging set arrives.
        directedOutletsFragment.pagingViewModel.pagingFlow.collectLatest { pagingData ->
            directedOutletsFragment.adapter.submitData(pagingData)
        }
    }
}
