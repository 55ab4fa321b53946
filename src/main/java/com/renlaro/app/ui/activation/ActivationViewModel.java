package com.renlaro.app.ui.activation;

import androidx.lifecycle.E_2;

import data.ActivationRepository;

import savedstate.BaseSavedStateViewModel;

/**
 * The same object is exposed as mutableState and state, so both names see every update.
 */
public final class ActivationViewModel extends BaseSavedStateViewModel {

    public final ActivationRepository repository;

    public final E_2 mutableState;

    public final E_2 state;

    public ActivationViewModel(ActivationRepository activationRepository) {
        this.repository = activationRepository;
        E_2 mutableLiveData = new E_2();
        this.mutableState = mutableLiveData;
        this.state = mutableLiveData;
    }
}
