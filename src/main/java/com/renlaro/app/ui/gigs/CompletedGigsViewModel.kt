/*
 * Exposes the completed-gig history as a cached paging flow for the screen to collect.
 */
package com.renlaro.app.ui.gigs

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.data.paging.HistoryPagingSource
import app.support.CompletionSourceProvider
import app.translation.createTranslator
import com.google.mlkit.nl.translate.Translator
import app.viewmodel.coroutines.BaseViewModel

class CompletedGigsViewModel(savedStateHandle: SavedStateHandle, repository: CompletionSourceProvider) : BaseViewModel() {
    private val savedStateHandle: SavedStateHandle = savedStateHandle
    private val repository: CompletionSourceProvider = repository
    /**
     * Created once per view model and handed to every paging source the pager creates.
     */
    private val tracker: Translator = createTranslator()
    /**
     * Pages hold ten items with no placeholders. The status filter comes from saved state and
     * falls back to an empty string. cachedIn keeps loaded pages for new collectors until the view
     * model is cleared.
     */
    val uiState = Pager(PagingConfig(pageSize = 10, enablePlaceholders = false)) {
        HistoryPagingSource(tracker, savedStateHandle.get<String>("com.renlaro.app.extras.TASK_STATUS") ?: "", repository)
    }.flow.cachedIn(viewModelScope)
}
