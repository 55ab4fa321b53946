/*
 * Keeps the state of one question page in three LiveData holders and a list of questions. Each
 * holder is a single object stored in two fields, so a value set through the mutable field reaches
 * observers of the other.
 */
package com.renlaro.app.ui.gig.normal;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.renlaro.app.core.data.model.response.Question;

import java.util.ArrayList;

public final class GigQuestionPageViewModel extends ViewModel {

    public final MutableLiveData<Integer> mutableData;

    public final MutableLiveData<Integer> data;

    public final MutableLiveData<Integer> mutableSecondaryData;

    public final MutableLiveData<Integer> secondaryData;

    public final MutableLiveData<Object> mutableExtraData;

    public final MutableLiveData<Object> extraData;

    /**
     * Starts empty, and nothing in this class adds to it.
     */
    public final ArrayList<Question> items;

    public GigQuestionPageViewModel() {
        MutableLiveData<Integer> mutableLiveData = new MutableLiveData<>();
        this.mutableData = mutableLiveData;
        this.data = mutableLiveData;
        MutableLiveData<Integer> mutableLiveData2 = new MutableLiveData<>();
        this.mutableSecondaryData = mutableLiveData2;
        this.secondaryData = mutableLiveData2;
        MutableLiveData<Object> mutableLiveData3 = new MutableLiveData<>();
        this.mutableExtraData = mutableLiveData3;
        this.extraData = mutableLiveData3;
        this.items = new ArrayList<>();
    }
}
