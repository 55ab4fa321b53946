package com.renlaro.app.features.leaderboard

import Gc.c0_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.base.BaseSavedStateViewModel
import app.certificate.CertificateRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
internal class LeaderboardViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: CertificateRepository,
) : BaseSavedStateViewModel() {

    private val _message = MutableLiveData<String>()
    val message: LiveData<String> = _message

    /**
     * Pages of 10 with no placeholders; cachedIn keeps loaded pages alive for the ViewModel's
     * lifetime, so rotation does not reload them.
     */
    val certificates =
        c0_2.i(
            Pager(PagingConfig(pageSize = 10, enablePlaceholders = false)) {
                // The lambda is called again on each invalidation, so every refresh gets a fresh
                // source from the repository.
                repository.certificates()
            }.flow
        ).cachedIn(viewModelScope)
}
