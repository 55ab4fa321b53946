/*
 * Holds the state of the outlet search for the activity: the current request, the event streams
 * the activity observes, and a paged flow of results. Each stream is also exposed under a second
 * public name that refers to the same object, so an event posted through either name reaches the
 * same observers.
 */
package com.renlaro.app.features.outlets

import android.content.Context
import androidx.databinding.v_2
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.data.paging.PagedDataLoader
import app.mapper.RepositoryWrapper
import app.repository.GigRepository
import app.localization.MutableLiveEvent
import com.renlaro.app.core.data.model.request.SearchOutletRequest
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import data.SharedStore
import javax.inject.Inject
import viewmodels.BaseSavedStateViewModel

@HiltViewModel
class SearchOutletViewModel @Inject constructor(

    @ApplicationContext
    val context: Context,

    val repository: RepositoryWrapper<SharedStore>,

    val outletRepo: GigRepository,

    private val databinding: v_2

) : BaseSavedStateViewModel() {


    var pagingSource: PagedDataLoader? = null

    private val searchView = MutableLiveEvent<Any>()
    val repositoryEvent = searchView
    private val outletsState = MutableLiveEvent<String>()
    val outlets = outletsState

    val stateStream = MutableLiveEvent<Any>()
    val requestStream = stateStream

    var request: SearchOutletRequest = SearchOutletRequest(skip = 0)

    /**
     * The factory runs again on each invalidation, so each new PagedDataLoader takes the request
     * as it is at that moment; the newest loader is kept in pagingSource, which is null until the
     * first one is built.
     */
    val pagedOutlets = Pager(PagingConfig(pageSize = 10, enablePlaceholders = false)) {
        PagedDataLoader(request, repository).also { pagingSource = it }
    }.flow.cachedIn(viewModelScope)

}
