package com.renlaro.app.features.chatbot

import android.content.Context
import androidx.databinding.v_2
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.ela.ChatSessionCoroutine
import app.chat.ela.SkillPromptsCoroutine
import app.chat.ela.initChat
import app.chat.ela.sendMessageWithRetry
import app.localization.ApiResponse
import app.mapper.RepositoryWrapper
import app.util.ContinuationHandler
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.ListenerRegistration
import com.renlaro.app.core.data.model.chat.ChatMessage
import com.renlaro.app.core.data.model.chat.PromptTemplate
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.localization.MutableLiveEvent
import io.sentry.j1_2 as EventTracker
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.chat.ChatDataSource

/**
 * Holds the message state of the chat screen.
 */
@HiltViewModel
class ChatMessagesViewModel @Inject constructor(
    @ApplicationContext @JvmField val context: Context,
    private val defaultDispatcher: CoroutineDispatcher,
    @JvmField val savedState: SavedStateHandle,
    val analytics: EventTracker,
    val responseRepository: ChatDataSource,
    val sendMessageUseCase: RepositoryWrapper<*>,
    val getMessagesUseCase: ContinuationHandler,
    val messagesSource: v_2
) : ViewModel() {

    /**
     * The messages' snapshot listener; removed and cleared in onCleared so no work outlives the
     * ViewModel.
     */
    var job: ListenerRegistration? = null

    val mutableMessages = MutableLiveEvent<List<ChatMessage>>()
    val messages = mutableMessages

    /**
     * Publicly mutable, like the other streams, so the message listener outside the ViewModel can
     * post the message the assistant is typing an answer to.
     */
    val mutableTyping = MutableLiveEvent<ChatMessage>()
    val typing = mutableTyping

    val mutableError = MutableLiveEvent<ChatMessage>()
    val error = mutableError

    /**
     * Plain LiveData keeps the last send state and replays it to new observers, whereas the event
     * streams above are meant for one-off delivery.
     */
    val mutableSendState = MutableLiveData<Boolean>()
    val sendState = mutableSendState

    @JvmField
    val mutableScrollEvent = MutableLiveData<ApiResponse<List<PromptTemplate>>>()
    val scrollEvent = mutableScrollEvent

    init {
        viewModelScope.launch(defaultDispatcher, block = ChatSessionCoroutine(this, null).asBlock())
    }

    override fun onCleared() {
        super.onCleared()
        // Remove before nulling; viewModelScope coroutines are cancelled by the framework, but
        // this listener is not tied to that scope.
        job?.remove()
        job = null
    }

    /** Loads the conversation from the start, or the page after [from]. */
    fun initializeChat(from: DocumentSnapshot?) {
        viewModelScope.launch { initChat(from) }
    }

    /** Publishes the prompts of the skill in saved state. */
    fun observeSkills() {
        viewModelScope.launch(block = SkillPromptsCoroutine(this, null).asBlock())
    }

    /**
     * Sends a user message.
     */
    fun sendMessage(message: String) {
        // Work runs on the injected dispatcher, not the main thread, so LiveData updates from here
        // need postValue.
        viewModelScope.launch(defaultDispatcher) {
            sendMessageWithRetry(message)
        }
    }

    /** The coroutine bodies written as suspend lambda classes, as launch takes them. */
    @Suppress("UNCHECKED_CAST")
    private fun Any.asBlock() = this as suspend CoroutineScope.() -> Unit
}
