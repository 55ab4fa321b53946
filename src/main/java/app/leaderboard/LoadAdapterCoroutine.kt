package app.leaderboard

import androidx.lifecycle.lifecycleScope
import app.callbacks.ObserverFunctionAdapter
import app.callbacks.VideoPickedCallback
import app.paging.PagingLoadStateAdapter
import com.renlaro.app.features.leaderboard.LeaderboardViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoadAdapterCoroutine(private val fragment: LeaderboardFragment) {
    suspend operator fun invoke() {
        val currentUser = fragment.appPreference.getUser()
        // With no stored user the id is -1, so no row is highlighted as the current user.
        fragment.leaderboardAdapter = LeaderboardAdapter(currentUser?.id ?: -1)
        // The views are set up on the main dispatcher once the adapter exists.
        withContext(fragment.mainDispatcher) {
            // The adapter is wrapped with a load-state footer, and that combined adapter is what
            // the list shows.
            fragment.binding2.leaderboardRv.adapter = fragment.leaderboardAdapter.E(PagingLoadStateAdapter(true))
            // Tied to the view lifecycle so collection stops when the view is destroyed.
            // collectLatest drops older paging data once newer data arrives.
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                (fragment.viewModel.value as LeaderboardViewModel).certificates
                    .collectLatest { pagingData ->
                        fragment.leaderboardAdapter.D(pagingData)
                    }
            }
            // Uses the fragment's lifecycle, not the view's, so this keeps running across view
            // recreation.
            fragment.lifecycleScope.launch {
                LeaderboardLifecycleCollector(fragment)()
            }
            (fragment.viewModel.value as LeaderboardViewModel).message.observe(
                fragment.viewLifecycleOwner,
                ObserverFunctionAdapter(VideoPickedCallback(fragment, 1), 1)
            )
        }
    }
}
