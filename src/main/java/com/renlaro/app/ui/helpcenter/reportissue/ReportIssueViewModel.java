/*
 * Holds the v_2 repository and a single one-shot event channel for its screen, exposed under two
 * names.
 */
package com.renlaro.app.ui.helpcenter.reportissue;

import androidx.databinding.v_2;

import app.localization.MutableLiveEvent;

import app.viewmodel.coroutines.BaseViewModel;

public final class ReportIssueViewModel extends BaseViewModel {

    public final v_2 repository;

    /**
     * The same MutableLiveEvent object as event; both fields are assigned once in the constructor.
     */
    public final MutableLiveEvent mutableEvent;

    public final MutableLiveEvent event;

    public ReportIssueViewModel(v_2 reportIssueRepository) {
        this.repository = reportIssueRepository;
        MutableLiveEvent mutableLiveEvent = new MutableLiveEvent();
        this.mutableEvent = mutableLiveEvent;
        this.event = mutableLiveEvent;
    }
}
