package com.renlaro.app.features.chatbot

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.chat.ela.selectSkill as selectSkillFromConfig
import app.wrapper.RemoteConfigManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import app.base.BaseSavedStateViewModel

/**
 * ViewModel for ELA chat skill selection.
 *
 * @property defaultDispatcher Coroutine dispatcher the skill selection runs on
 * @property repository Remote configuration manager
 */
@HiltViewModel
class ChatViewModel @Inject constructor(
    private val defaultDispatcher: CoroutineDispatcher,
    internal val repository: RemoteConfigManager
) : BaseSavedStateViewModel() {

    /**
     * Typed as Any, so observers must check the concrete state type themselves.
     */
    internal val mutableState = MutableLiveData<Any>()
    val state = mutableState

    /**
     * Selects a skill for chat.
     *
     * @param type The type of skill to select
     */
    fun selectSkill(type: String) {
        // Runs off the main thread on the injected dispatcher; callers get results only through
        // state.
        viewModelScope.launch(defaultDispatcher) {
            selectSkillFromConfig(type)
        }
    }
}
