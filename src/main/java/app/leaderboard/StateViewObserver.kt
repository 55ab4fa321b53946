/*
 * Turns Paging load-state emissions into view updates for one screen, chosen by caseIndex. Each
 * case casts the value to CombinedLoadStates and the owner to a specific screen, then reads the
 * refresh state. Most cases set a MultiStateView to CONTENT or EMPTY from the adapter's item count
 * once refresh has finished, and leave a populated list visible when refresh fails. Several cases
 * also stop a swipe-refresh spinner. A Loading refresh leaves the view state untouched, so the
 * previous view stays on screen.
 */
package app.leaderboard

import app.nearby.DirectedOutletMapFragment
import app.nearby.DirectedOutletsFragment
import app.payment.setup.WalletFragment
import app.gig.ui.GigFragment
import app.gig.ui.CompletedGigsFragment
import app.home.HomeFragment
import app.errors.defaultMessage
import com.renlaro.app.features.outlets.SearchOutletActivity
import com.renlaro.app.ui.faq.FaqActivity
import com.kennyc.view.MultiStateView
import kotlinx.coroutines.flow.FlowCollector
import android.widget.Toast
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

/**
 * Holds an untyped owner and a case index, and each emission runs only the branch for that index,
 * so one instance serves one screen.
 */
class StateViewObserver(val owner: Any, val caseIndex: Int) : FlowCollector<Any?> {

    /**
     * The app's screens' load states, by index; the library indices (4, 5, 10 to 13 and any other)
     * are kept in StateViewObserver.2.kt.
     */
    override suspend fun emit(value: Any?) {
        // Every branch casts without checking, so an owner of the wrong type throws
        // ClassCastException on the first emission, not at construction. An index with no branch
        // does nothing.
        when (caseIndex) {
            0 -> {
                // Only the refresh state drives the leaderboard view, and the append and prepend
                // states are ignored.
                val loadStates = value as CombinedLoadStates
                val self = owner as LeaderboardFragment
                val state = loadStates.refresh
                when (state) {
                    is LoadState.NotLoading -> {
                        // The leaderboard counts as CONTENT only above one item: itemCount 1 gives
                        // EMPTY and itemCount 2 gives CONTENT.
                        self.binding.msv.setViewState(
                            if (self.leaderboardAdapter.itemCount > 1) {
                                MultiStateView.ViewState.CONTENT
                            } else {
                                MultiStateView.ViewState.EMPTY
                            }
                        )
                    }
                    is LoadState.Error -> {
                        // A failed refresh forces EMPTY only at exactly one item. Both itemCount 0
                        // and itemCount 2 keep the current view state.
                        if (self.leaderboardAdapter.itemCount == 1) {
                            self.binding.msv.setViewState(MultiStateView.ViewState.EMPTY)
                        }
                    }
                    else -> {}
                }
            }
            // Search results use the any-item rule: one or more items means CONTENT, and a failed
            // refresh forces EMPTY only when nothing is listed.
            1 -> {
                val loadStates = value as CombinedLoadStates
                val self = owner as SearchOutletActivity
                val state = loadStates.refresh
                when (state) {
                    is LoadState.NotLoading -> {
                        self.binding.outletsMsv.setViewState(
                            if (self.adapter.itemCount > 0) {
                                MultiStateView.ViewState.CONTENT
                            } else {
                                MultiStateView.ViewState.EMPTY
                            }
                        )
                    }
                    is LoadState.Error -> {
                        if (self.adapter.itemCount == 0) {
                            self.binding.outletsMsv.setViewState(MultiStateView.ViewState.EMPTY)
                        }
                    }
                    else -> {}
                }
            }
            // Applies the same any-item rule as the search screen to the directed outlet list.
            2 -> {
                val loadStates = value as CombinedLoadStates
                val self = owner as DirectedOutletsFragment
                val state = loadStates.refresh
                when (state) {
                    is LoadState.NotLoading -> {
                        self.binding.directedOutletListMsv.setViewState(
                            if (self.adapter.itemCount > 0) {
                                MultiStateView.ViewState.CONTENT
                            } else {
                                MultiStateView.ViewState.EMPTY
                            }
                        )
                    }
                    is LoadState.Error -> {
                        if (self.adapter.itemCount == 0) {
                            self.binding.directedOutletListMsv.setViewState(MultiStateView.ViewState.EMPTY)
                        }
                    }
                    else -> {}
                }
            }
            // The map has no state view, so a finished refresh just rebuilds the clusters. Loading
            // and Error refresh states do nothing here.
            3 -> {
                val loadStates = value as CombinedLoadStates
                val state = loadStates.refresh
                when (state) {
                    is LoadState.NotLoading -> {
                        (owner as DirectedOutletMapFragment).refreshClusters()
                    }
                    else -> {}
                }
            }
            // For the FAQ list, any loaded entry means CONTENT, and an error forces EMPTY only
            // while the list is still empty.
            6 -> {
                val loadStates = value as CombinedLoadStates
                val self = owner as FaqActivity
                val state = loadStates.refresh
                when (state) {
                    is LoadState.NotLoading -> {
                        self.binding.faqMsv.setViewState(
                            if (self.faqAdapter.itemCount > 0) {
                                MultiStateView.ViewState.CONTENT
                            } else {
                                MultiStateView.ViewState.EMPTY
                            }
                        )
                    }
                    is LoadState.Error -> {
                        if (self.faqAdapter.itemCount == 0) {
                            self.binding.faqMsv.setViewState(MultiStateView.ViewState.EMPTY)
                        }
                    }
                    else -> {}
                }
            }
            // The wallet reads both the refresh and append states, and it reports errors with a
            // toast as well as through the view state.
            7 -> {
                val loadStates = value as CombinedLoadStates
                val self = owner as WalletFragment
                // The item count is read once per emission and reused by both refresh branches and
                // the last-row redraw.
                val size = self.transactionAdapter.itemCount
                val state = loadStates.refresh
                val remoteState = loadStates.append
                when (state) {
                    is LoadState.NotLoading -> {
                        // On every finished refresh, the adapter's loading flag is set from the
                        // append state's endOfPaginationReached.
                        val boolean = remoteState.endOfPaginationReached
                        self.transactionAdapter.loading = boolean
                        if (boolean && size > 0) {
                            // With size 5 and pagination ended, row 4 is redrawn. The size > 0
                            // guard keeps index -1 from ever being requested on an empty list.
                            self.transactionAdapter.notifyItemChanged(size - 1)
                        }
                        // The balance header is an adapter of its own, so one transaction is
                        // already content.
                        val contentState = if (size > 0) {
                            MultiStateView.ViewState.CONTENT
                        } else {
                            MultiStateView.ViewState.EMPTY
                        }
                        self.binding.walletMsv.setViewState(contentState)
                    }
                    is LoadState.Error -> {
                        // Unlike the other screens, a refresh error still picks CONTENT or EMPTY
                        // from the count, so for example 3 existing rows stay as CONTENT.
                        val contentState = if (size > 0) {
                            MultiStateView.ViewState.CONTENT
                        } else {
                            MultiStateView.ViewState.EMPTY
                        }
                        self.binding.walletMsv.setViewState(contentState)
                        // Falls back to defaultMessage when the error carries no message text.
                        val message = (loadStates.refresh as LoadState.Error).error.message
                            ?: defaultMessage(self.requireContext())
                        Toast.makeText(self.requireContext(), message, Toast.LENGTH_SHORT).show()
                        // On a refresh error, the wallet's swipe spinner is cleared here after the
                        // toast.
                        self.binding.walletSwipe.isRefreshing = false
                    }
                    else -> {}
                }
                // Append errors are reported apart from refresh, so one emission in which both
                // failed shows two toasts.
                when (remoteState) {
                    is LoadState.Error -> {
                        val message = remoteState.error.message
                            ?: defaultMessage(self.requireContext())
                        Toast.makeText(self.requireContext(), message, Toast.LENGTH_SHORT).show()
                    }
                    else -> {}
                }
            }
            // For the gig list, the swipe-refresh spinner is stopped on every finished or failed
            // refresh, before the view state is chosen.
            8 -> {
                val loadStates = value as CombinedLoadStates
                val self = owner as GigFragment
                val state = loadStates.refresh
                when (state) {
                    is LoadState.NotLoading -> {
                        self.binding.homeTaskSwipeRefreshLayout.isRefreshing = false
                        self.binding.homeTasksMsv.setViewState(
                            if (self.gigAdapter.itemCount > 0) {
                                MultiStateView.ViewState.CONTENT
                            } else {
                                MultiStateView.ViewState.EMPTY
                            }
                        )
                    }
                    is LoadState.Error -> {
                        self.binding.homeTaskSwipeRefreshLayout.isRefreshing = false
                        if (self.gigAdapter.itemCount == 0) {
                            self.binding.homeTasksMsv.setViewState(MultiStateView.ViewState.EMPTY)
                        }
                    }
                    else -> {}
                }
            }
            // Completed gigs get the same handling as case 8, plus the isLoading flag.
            9 -> {
                val loadStates = value as CombinedLoadStates
                val self = owner as CompletedGigsFragment
                // isLoading is rewritten on every emission, so it is true only while refresh
                // equals LoadState.Loading, and false after NotLoading or Error.
                self.isLoading = loadStates.refresh == LoadState.Loading
                val state = loadStates.refresh
                when (state) {
                    is LoadState.NotLoading -> {
                        self.binding.tasksSwipeRefreshLayout.isRefreshing = false
                        self.binding.historyMsv.setViewState(
                            if (self.completedGigsAdapter.itemCount > 0) {
                                MultiStateView.ViewState.CONTENT
                            } else {
                                MultiStateView.ViewState.EMPTY
                            }
                        )
                    }
                    is LoadState.Error -> {
                        self.binding.tasksSwipeRefreshLayout.isRefreshing = false
                        if (self.completedGigsAdapter.itemCount == 0) {
                            self.binding.historyMsv.setViewState(MultiStateView.ViewState.EMPTY)
                        }
                    }
                    else -> {}
                }
            }
            // Home opportunities stop the home spinner first, then apply the any-item CONTENT
            // rule. A refresh error forces EMPTY only when no opportunity is listed.
            14 -> {
                val loadStates = value as CombinedLoadStates
                val self = owner as HomeFragment
                val state = loadStates.refresh
                when (state) {
                    is LoadState.NotLoading -> {
                        self.binding.homeSwipeRefreshLayout.isRefreshing = false
                        self.binding.opportunitiesMsv.setViewState(
                            if (self.opportunityAdapter.itemCount > 0) {
                                MultiStateView.ViewState.CONTENT
                            } else {
                                MultiStateView.ViewState.EMPTY
                            }
                        )
                    }
                    is LoadState.Error -> {
                        self.binding.homeSwipeRefreshLayout.isRefreshing = false
                        if (self.opportunityAdapter.itemCount == 0) {
                            self.binding.opportunitiesMsv.setViewState(MultiStateView.ViewState.EMPTY)
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}
