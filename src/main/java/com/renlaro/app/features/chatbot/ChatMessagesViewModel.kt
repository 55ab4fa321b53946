package com.renlaro.app.features.chatbot

import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import continuation.ContinuationHandler
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.localization.MutableLiveEvent
import io.sentry.EventTracker
import javax.inject.Inject
import jobs.Cancellable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import preferences.ChatPreferences
import repository.ChatRepository

/**
 * Holds the message state of the chat screen.
 */
@HiltViewModel
class ChatMessagesViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val defaultDispatcher: CoroutineDispatcher,
    private val savedStateHandle: SavedStateHandle,
    private val sentryHub: EventTracker,
    private val repository: ChatRepository,
    private val preferences: ChatPreferences,
    private val dataSource: ContinuationHandler,
    private val observableFlag: ObservableBoolean
) : ViewModel() {

    /**
     * Cancelled and cleared in onCleared so no work outlives the ViewModel.
     */
    private var job: Cancellable? = null

    private val mutableMessages = MutableLiveEvent<ChatbotMessage>()
    val messages = mutableMessages

    /**
     * Publicly mutable, unlike the other streams, so callers outside the ViewModel can post typing
     * updates.
     */
    val mutableTyping = MutableLiveEvent<Boolean>()
    val typing = mutableTyping

    private val mutableError = MutableLiveEvent<Exception>()
    val error = mutableError

    /**
     * Plain LiveData keeps the last send state and replays it to new observers, whereas the event
     * streams above are meant for one-off delivery.
     */
    private val mutableSendState = MutableLiveData<SendState>()
    val sendState = mutableSendState

    private val mutableScrollEvent = MutableLiveData<ScrollEvent>()
    val scrollEvent = mutableScrollEvent

    init {
        viewModelScope.launch(defaultDispatcher) {
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancel before nulling; viewModelScope coroutines are cancelled by the framework, but
        // this job is not tied to that scope.
        job?.cancel()
        job = null
    }

    /**
     * Sends a user message.
     */
    fun sendMessage(message: String) {
        // Work runs on the injected dispatcher, not the main thread, so LiveData updates from here
        // need postValue.
        viewModelScope.launch(defaultDispatcher) {
        }
    }
}
