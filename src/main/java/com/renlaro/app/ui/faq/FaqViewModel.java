/*
 * Builds a paged stream of items for the screen to collect. A Pager creates its paging sources
 * from the SwitchedLambda factory. The resulting flow is cached in the view model scope, so
 * collectors share the pages already loaded.
 */
package com.renlaro.app.ui.faq;

import app.util.SwitchedLambda;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.Flow;

import kotlinx.coroutines.CoroutineScope;

import androidx.paging.CachedPagingDataKt;
import androidx.paging.PagingData;
import androidx.paging.PagingConfig;
import androidx.paging.Pager;

import app.mapper.RepositoryWrapper;

import androidx.lifecycle.ViewModelKt;

import app.viewmodel.coroutines.BaseViewModel;

public final class FaqViewModel extends BaseViewModel {

    public final RepositoryWrapper repository;

    public final Flow<PagingData<Object>> faqs;

    public FaqViewModel(RepositoryWrapper faqRepository) {
        this.repository = faqRepository;
        // Uses pages of 10 items, prefetches when 10 items from the end, and turns placeholders
        // off.
        PagingConfig config = new PagingConfig(10, 10, false);
        SwitchedLambda sourceFactory = new SwitchedLambda(this, 17);
        @SuppressWarnings("unchecked")
        Pager<Integer, Object> pager = new Pager<>(config, null, (Function0) sourceFactory);
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        // cachedIn keeps loaded pages for as long as the view model lives, so a screen that
        // collects again does not reload from the start.
        this.faqs = CachedPagingDataKt.cachedIn(pager.getFlow(), scope);
    }
}
