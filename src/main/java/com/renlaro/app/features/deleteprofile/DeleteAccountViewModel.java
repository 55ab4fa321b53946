/*
 * Holds the three collaborators it is constructed with and exposes one event stream for the delete
 * state.
 */
package com.renlaro.app.features.deleteprofile;

import auth.AuthRepository;

import io.sentry.j1_2;

import viewmodels.BaseSavedStateViewModel;

import app.localization.MutableLiveEvent;

import app.account.ResetPasswordRepository;

public final class DeleteAccountViewModel extends BaseSavedStateViewModel {

    public final MutableLiveEvent mutableDeleteState;
    public final MutableLiveEvent deleteState;
    public final AuthRepository accountRepository;
    public final j1_2 logger;
    public final ResetPasswordRepository sessionStore;

    public DeleteAccountViewModel(
            AuthRepository accountRepository,
            j1_2 logger,
            ResetPasswordRepository sessionStore
    ){
        this.accountRepository = accountRepository;
        this.logger = logger;
        this.sessionStore = sessionStore;
        this.mutableDeleteState = new MutableLiveEvent();
        // deleteState is the same object as mutableDeleteState, so an event posted through one is
        // seen through the other.
        this.deleteState = mutableDeleteState;
    }

}
