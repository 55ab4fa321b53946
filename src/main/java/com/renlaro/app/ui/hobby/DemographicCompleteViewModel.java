/*
 * Gives its screen one one-shot event channel and no other state. mutableEvent and event name the
 * same MutableLiveEvent object.
 */
package com.renlaro.app.ui.hobby;

import androidx.lifecycle.ViewModel;

import app.localization.MutableLiveEvent;

public final class DemographicCompleteViewModel extends ViewModel {

    public final MutableLiveEvent mutableEvent;

    public final MutableLiveEvent event;

    public DemographicCompleteViewModel() {
        MutableLiveEvent mutableLiveEvent = new MutableLiveEvent();
        this.mutableEvent = mutableLiveEvent;
        this.event = mutableLiveEvent;
    }
}
