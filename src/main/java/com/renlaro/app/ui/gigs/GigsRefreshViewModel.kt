/*
 * Holds a refreshing flag as LiveData. refreshingState is the same object as refreshing, so a
 * value set through either reaches observers of both.
 */
package com.renlaro.app.ui.gigs

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.viewmodel.coroutines.BaseViewModel

class GigsRefreshViewModel(context: Context) : BaseViewModel() {
    val refreshing: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val refreshingState: MutableLiveData<Boolean> = refreshing
}
