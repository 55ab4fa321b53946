/*
 * Provides a paged stream of IdentifiedItem values built from a Pager with 20-item pages and no
 * placeholders. The paging source comes from a SwitchedLambda bound to this view model. The flow
 * is cached in viewModelScope, so collectors share the loaded pages across configuration changes
 * for as long as the view model lives.
 */
package com.renlaro.app.features.outlets.directed

import android.content.Context
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.google.android.gms.common.api.internal.F_2
import com.renlaro.app.core.data.model.response.Gig
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import app.util.SwitchedLambda
import androidx.paging.PagingSource
import model.IdentifiedItem
import viewmodels.BaseSavedStateViewModel

@HiltViewModel
internal class DirectedOutletPagingViewModel @Inject constructor(
    @param:ApplicationContext val context: Context,
    val pagingHelper: F_2
) : BaseSavedStateViewModel() {

    var gig: Gig? = null
    var currentPage: Int? = null
    var pageSize = 20

    @Suppress("UNCHECKED_CAST")
    val pagingFlow = Pager(
        config = PagingConfig(pageSize = 20, enablePlaceholders = false),
        pagingSourceFactory = SwitchedLambda(this, 8) as () -> PagingSource<Int, IdentifiedItem>
    ).flow.cachedIn(viewModelScope)
}
