package com.renlaro.app.features.leaderboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.base.BaseSavedStateViewModel
import app.account.CertificateRepository
import app.data.paging.SurveyOrLeaderboardPagingSource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import leaderboard.TopLeadersCallback

@HiltViewModel
internal class LeaderboardViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: CertificateRepository,
) : BaseSavedStateViewModel() {

    /** The first three rows, for the podium. */
    private val _message = MutableLiveData<List<Any>>()
    val message: LiveData<List<Any>> = _message

    /**
     * Pages of 10 with no placeholders; cachedIn keeps loaded pages alive for the ViewModel's
     * lifetime, so rotation does not reload them.
     */
    val certificates =
            Pager(PagingConfig(pageSize = 10, enablePlaceholders = false)) {
                // The lambda is called again on each invalidation, so every refresh gets a fresh
                // source over the repository, for the period in saved state ("all" without one).
                SurveyOrLeaderboardPagingSource(
                    savedStateHandle.get<String>("com.renlaro.app.extras.LEADERBOARD_PERIOD") ?: "all",
                    TopLeadersCallback { _message.postValue(it) },
                    repository
                )
            }.flow
        .distinctUntilChanged().cachedIn(viewModelScope)
}
