/*
 * Holds what a reset-password verification screen needs: the password repository, the arguments
 * given for this reset, and a one-shot event channel stored under two names.
 */
package com.renlaro.app.ui.password.verifychangepassword;

import app.account.ResetPasswordRepository;
import app.account.ResetPasswordArgs;

import app.localization.MutableLiveEvent;

import app.viewmodel.coroutines.BaseViewModel;

public final class VerifyResetPasswordViewModel extends BaseViewModel {

    public final ResetPasswordRepository repository;

    /**
     * Set at construction, and the view model has no way to replace it.
     */
    public final ResetPasswordArgs passwordArgs;

    public final MutableLiveEvent mutableEvent;

    public final MutableLiveEvent event;

    public VerifyResetPasswordViewModel(ResetPasswordRepository resetPasswordRepository, ResetPasswordArgs resetPasswordArgs) {
        this.repository = resetPasswordRepository;
        this.passwordArgs = resetPasswordArgs;
        MutableLiveEvent mutableLiveEvent = new MutableLiveEvent();
        this.mutableEvent = mutableLiveEvent;
        this.event = mutableLiveEvent;
    }
}
