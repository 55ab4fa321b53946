/*
 * Starts loading by launching BrivoNoBlock, given this view model, as a coroutine in the view
 * model scope. It also holds a LiveData of ApiResponse values for the screen to observe.
 */
package com.renlaro.app.ui.banner;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import app.localization.ApiResponse;

import app.viewmodel.coroutines.BaseViewModel;

import java.util.Calendar;

import app.account.ActivationRepository;

import com.renlaro.app.core.data.model.response.BrivoNo;

import brivono.BrivoNoBlock;

/**
 * Exposes one state holder under two names; loadBrivoNo only runs inside a fixed date window.
 */
public final class BrivoNoViewModel extends BaseViewModel {

    public final ActivationRepository repository;

    public final MutableLiveData<ApiResponse<BrivoNo>> mutableState;

    public final MutableLiveData<ApiResponse<BrivoNo>> state;

    public BrivoNoViewModel(ActivationRepository activationRepository) {
        this.repository = activationRepository;
        MutableLiveData<ApiResponse<BrivoNo>> mutableLiveData = new MutableLiveData<>();
        this.mutableState = mutableLiveData;
        this.state = mutableLiveData;
    }

    public final void loadBrivoNo() {
        // Runs only during 2024 and the first three days of 2025.
        if (Calendar.getInstance().get(Calendar.YEAR) != 2024) {
            Calendar calendar = Calendar.getInstance();
            // Example: on the third day of 2025, year is 2025 and dayOfYear is 3, so the load
            // runs. On the fourth day dayOfYear is 4 and the method returns. Any year other than
            // 2024 or 2025 also returns here.
            int year = calendar.get(Calendar.YEAR);
            int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
            if (year != 2025 || 1 > dayOfYear || dayOfYear >= 4) {
                return;
            }
        }
        // The coroutine is tied to viewModelScope, so it is cancelled when the view model is
        // cleared. CoroutineStart.DEFAULT schedules it to run right away.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BrivoNoBlock(this, null));
    }
}
