package com.renlaro.app.androidcomponents

import android.content.Context
import android.location.Location
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.location.update.updateUserLocation
import kotlinx.coroutines.launch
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

    /**
     * Sends [location] to the user's profile on the server, then [updateEvent] fires. Runs on the
     * main thread (the call itself suspends), since updateUserLocation sets [updateEvent] directly.
     */
    fun updateLocation(location: Location) {
        // viewModelScope runs on the main dispatcher and cancels with the view model, so a cleared
        // model may never fire updateEvent. Each call sends its own request.
        viewModelScope.launch { updateUserLocation(location, this@UpdateLocationViewModel) }
    }
}
