/*
 * Holds a certificate repository and the LiveData that a certificate-request screen observes.
 * These are a one-shot event plus three ApiResponse holders for the redirect, message and error
 * outcomes, each created once when the view model is built.
 */
package com.renlaro.app.ui.helpcenter.certificate;

import androidx.lifecycle.MutableLiveData;

import app.account.CertificateRepository;

import app.localization.ApiResponse;
import app.localization.MutableLiveEvent;

import app.viewmodel.coroutines.BaseViewModel;

import kotlin.Unit;

public final class RequestCertificateViewModel extends BaseViewModel {

    public final CertificateRepository repository;

    /**
     * The same MutableLiveEvent object as event, so a value posted under either name reaches the
     * same observers.
     */
    public final MutableLiveEvent mutableEvent;

    public final MutableLiveEvent event;

    /** After a request went through: the screen closes (handler 0). */
    public final MutableLiveData<ApiResponse<Unit>> redirectEvent = new MutableLiveData<>();

    /** The server's answer to show (handler 1). */
    public final MutableLiveData<ApiResponse<String>> messageEvent = new MutableLiveData<>();

    /** Why a request failed (handler 2). */
    public final MutableLiveData<ApiResponse<String>> errorEvent = new MutableLiveData<>();

    public RequestCertificateViewModel(CertificateRepository certificateRepository) {
        this.repository = certificateRepository;
        MutableLiveEvent mutableLiveEvent = new MutableLiveEvent();
        this.mutableEvent = mutableLiveEvent;
        this.event = mutableLiveEvent;
    }
}
