package com.renlaro.app.ui.helpcenter.certificate;

import data.CertificateRepository;

import app.localization.MutableLiveEvent;

import app.viewmodel.coroutines.BaseViewModel;

/**
 * mutableEvent and event refer to the same instance, so events posted on one reach observers of
 * the other.
 */
public final class RequestCertificateViewModel extends BaseViewModel {

    public final CertificateRepository repository;

    public final MutableLiveEvent mutableEvent;

    public final MutableLiveEvent event;

    public RequestCertificateViewModel(CertificateRepository certificateRepository) {
        this.repository = certificateRepository;
        MutableLiveEvent mutableLiveEvent = new MutableLiveEvent();
        this.mutableEvent = mutableLiveEvent;
        this.event = mutableLiveEvent;
    }
}
