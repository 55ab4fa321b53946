package com.renlaro.app.ui.gigs

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import data.GigsRepository
import localization.Translator
import app.maps.MapsHelper
import paging.PagedLoader
import paging.PagingCache
import paging.PagingSettings
import paging.SourceFactory
import app.payment.setup.ProviderLambda
import streams.Streams
import app.viewmodel.coroutines.BaseViewModel

class CompletedGigsViewModel(savedStateHandle: SavedStateHandle, repository: GigsRepository) : BaseViewModel() {
    private val savedStateHandle: SavedStateHandle = savedStateHandle
    private val repository: GigsRepository = repository
    private val tracker: Translator = MapsHelper.createTranslator()
    /**
     * The paged stream is cached in viewModelScope so the loaded pages outlive configuration
     * changes and are shared by all collectors until the view model is cleared.
     */
    val uiState = PagingCache.cache(
        Streams.wrap(PagedLoader(SourceFactory(ProviderLambda(this, 7), null), null, PagingSettings(0, 58)).stream),
        viewModelScope
    )
}
