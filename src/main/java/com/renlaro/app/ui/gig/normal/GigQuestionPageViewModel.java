package com.renlaro.app.ui.gig.normal;

import androidx.lifecycle.E_2;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

/**
 * Each pair of fields shares one holder: the mutable name for writing, the other for observing.
 */
public final class GigQuestionPageViewModel extends ViewModel {

    public final E_2 mutableData;

    public final E_2 data;

    public final E_2 mutableSecondaryData;

    public final E_2 secondaryData;

    public final E_2 mutableExtraData;

    public final E_2 extraData;

    public final ArrayList items;

    public GigQuestionPageViewModel() {
        E_2 mutableLiveData = new E_2();
        this.mutableData = mutableLiveData;
        this.data = mutableLiveData;
        E_2 mutableLiveData2 = new E_2();
        this.mutableSecondaryData = mutableLiveData2;
        this.secondaryData = mutableLiveData2;
        E_2 mutableLiveData3 = new E_2();
        this.mutableExtraData = mutableLiveData3;
        this.extraData = mutableLiveData3;
        // items starts empty.
        this.items = new ArrayList();
    }
}
