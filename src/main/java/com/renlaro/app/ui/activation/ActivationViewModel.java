package com.renlaro.app.ui.activation;

import androidx.lifecycle.MutableLiveData;

import app.account.ActivationRepository;

import app.base.BaseSavedStateViewModel;

/**
 * The same object is exposed as mutableState and state, so both names see every update.
 */
public final class ActivationViewModel extends BaseSavedStateViewModel {

    public final ActivationRepository repository;

    public final MutableLiveData mutableState;

    public final MutableLiveData state;

    public ActivationViewModel(ActivationRepository activationRepository) {
        this.repository = activationRepository;
        MutableLiveData mutableLiveData = new MutableLiveData();
        this.mutableState = mutableLiveData;
        this.state = mutableLiveData;
    }
}
