package com.renlaro.app.features.outlets.directed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.localization.MutableLiveEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import viewmodels.BaseSavedStateViewModel

@HiltViewModel
internal class DirectedOutletViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle
) : BaseSavedStateViewModel() {

    private val _state = MutableLiveData<Any>()
    val state: LiveData<Any> = _state

    /**
     * Events are one-shot, unlike state, so a value is delivered once and not replayed to a new
     * observer.
     */
    private val _events = MutableLiveEvent<Any>()
    val events: MutableLiveEvent<Any> = _events
}
