package com.renlaro.app.androidcomponents

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.ResetPasswordArgs
import app.coroutines.DispatcherProvider

/**
 * Shared by the nearby-outlet list and map: the user's location is saved to the profile
 * (app/location/update), and [updateEvent] then tells both to reload.
 */
class UpdateLocationViewModel(
    val context: Context,
    val dispatcher: DispatcherProvider,
    val args: ResetPasswordArgs,
) : ViewModel() {

    /** Plain LiveData, not a one-shot event, so the list and the map both receive it. */
    val updateEvent = MutableLiveData<Unit>()
}
