package app.leaderboard

import androidx.lifecycle.lifecycleScope
import app.paging.PagingLoadStateAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoadAdapterCoroutine(private val fragment: LeaderboardFragment) {
    suspend operator fun invoke() {
        val currentUser = fragment.appPreferences.getUser()
        // With no stored user the id is -1, so no row is highlighted as the current user.
        fragment.adapter = LeaderboardAdapter(currentUser?.id ?: -1)
        // The views are set up on the main dispatcher once the adapter exists.
        withContext(Dispatchers.Main) {
            // The adapter is wrapped with a load-state footer, and that combined adapter is what
            // the list shows.
            fragment.binding.leaderboardRv.adapter = fragment.adapter.withLoadStateFooter(PagingLoadStateAdapter(true))
            // Tied to the view lifecycle so collection stops when the view is destroyed.
            // collectLatest drops older paging data once newer data arrives.
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                fragment.viewModel.value.certificates
                    .collectLatest { pagingData ->
                        fragment.adapter.submitData(pagingData)
                    }
            }
            // Tied to the view lifecycle too, so a recreated view does not add a second collector.
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                LeaderboardLifecycleCollector(fragment)(this)
            }
            fragment.viewModel.value.message.observe(
                fragment.viewLifecycleOwner
            ) { items ->
                // VideoPickedCallback's kind 1 (through ObserverFunctionAdapter), which stays out of
                // the build: the podium gets the top three, and only the header row is redrawn.
                @Suppress("UNCHECKED_CAST")
                fragment.adapter.items = items as List<com.renlaro.app.core.data.model.response.LeaderboardMapper>
                fragment.adapter.notifyItemChanged(0)
            }
        }
    }
}
