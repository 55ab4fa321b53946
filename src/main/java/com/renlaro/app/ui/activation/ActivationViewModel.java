package com.renlaro.app.ui.activation;

import androidx.lifecycle.MutableLiveData;

import app.account.ActivationRepository;
import app.localization.MutableLiveEvent;

import app.base.BaseSavedStateViewModel;

/**
 * The same object is exposed as mutableState and state, so both names see every update.
 */
public final class ActivationViewModel extends BaseSavedStateViewModel {

    public final ActivationRepository repository;

    public final MutableLiveData mutableState;

    public final MutableLiveData state;

    /** Whether a request of this screen is running; the screen shows its spinner meanwhile. */
    public final MutableLiveEvent<Boolean> loading = new MutableLiveEvent<>();

    /** A message for the user when something fails. */
    public final MutableLiveEvent<String> error = new MutableLiveEvent<>();

    public ActivationViewModel(ActivationRepository activationRepository) {
        this.repository = activationRepository;
        MutableLiveData mutableLiveData = new MutableLiveData();
        this.mutableState = mutableLiveData;
        this.state = mutableLiveData;
    }
}
