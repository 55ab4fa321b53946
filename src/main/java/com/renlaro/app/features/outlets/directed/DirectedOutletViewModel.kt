/*
 * Holds the directed-outlet screen's state: the latest Location, exposed as read-only LiveData
 * over a mutable backing field, and an events stream of Any that DirectedOutletActivity observes.
 */
package com.renlaro.app.features.outlets.directed

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.localization.MutableLiveEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import viewmodels.BaseSavedStateViewModel

@HiltViewModel
internal class DirectedOutletViewModel @Inject constructor(
    val savedStateHandle: SavedStateHandle
) : BaseSavedStateViewModel() {

    val mutableState = MutableLiveData<Location>()
    val state: LiveData<Location> = mutableState

    private val _events = MutableLiveEvent<Any>()
    val events: MutableLiveEvent<Any> = _events
}
