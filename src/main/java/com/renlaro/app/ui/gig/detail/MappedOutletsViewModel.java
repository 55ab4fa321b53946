/*
 * Holds an activity tracker and a one-shot event channel for its screen, with the event exposed
 * under a second name.
 */
package com.renlaro.app.ui.gig.detail;

import kotlinx.coroutines.Job;

import androidx.lifecycle.ViewModel;

import app.tracking.ActivityTracker;

import app.localization.MutableLiveEvent;

public final class MappedOutletsViewModel extends ViewModel {

    public final ActivityTracker activityTracker;

    /**
     * Null until something assigns a coroutine job to it.
     */
    public Job job;

    public final MutableLiveEvent mutableEvent = new MutableLiveEvent();

    public final MutableLiveEvent event;

    public MappedOutletsViewModel(ActivityTracker activityTracker) {
        this.activityTracker = activityTracker;
        this.event = this.mutableEvent;
    }
}
