package com.renlaro.app.ui.faq;

import app.util.SwitchedLambda;

import streams.DataStream;

import scope.ViewModelScope;

import paging.PagingFlows;
import paging.PageSourceFactory;
import paging.PageConfig;
import paging.PageLoader;

import faqdata.FaqRepository;

import androidx.lifecycle.V_2;

import app.viewmodel.coroutines.BaseViewModel;

/**
 * Builds a paged FAQ stream once per view model and caches it in the view model scope.
 */
public final class FaqViewModel extends BaseViewModel {

    public final FaqRepository repository;

    public final DataStream faqs;

    public FaqViewModel(FaqRepository faqRepository) {
        this.repository = faqRepository;
        PageConfig config = new PageConfig(0, 58);
        SwitchedLambda sourceFactory = new SwitchedLambda(this, 17);
        PageLoader pager = new PageLoader(new PageSourceFactory(sourceFactory, null), null, config);
        ViewModelScope scope = V_2.g(this);
        // cacheIn lets collectors that re-subscribe, such as after rotation, reuse the loaded
        // pages instead of reloading.
        this.faqs = PagingFlows.cacheIn(pager.flow, scope);
    }
}
