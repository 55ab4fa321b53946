/*
 * Loads the skill list from Remote Config once, when created, and records skill taps. Results and
 * failures go to separate LiveData streams: navigation gets the list and error gets any exception,
 * which SkillListFragment turns into an error page. Each tap is published on skillEvent and logged
 * to Firebase Analytics and SuprSend.
 */
package com.renlaro.app.features.chatbot.skills

import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.suprsend.SSApi
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.renlaro.app.core.data.model.response.Skill
import app.wrapper.RemoteConfigManager
import dagger.hilt.android.lifecycle.HiltViewModel
import app.localization.ApiResponse
import io.sentry.j1_2 as EventTracker
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.json.JSONObject
import app.base.BaseSavedStateViewModel

@HiltViewModel
class SkillListViewModel @Inject constructor(
    private val repository: RemoteConfigManager,
    private val tracker: EventTracker
) : BaseSavedStateViewModel() {

    /**
     * A Boolean flag, observed by SkillListFragment to show the loading dialog; the chat screen
     * posts to it.
     */
    val mutableSelectedSkill = MutableLiveData<Boolean>()
    val selectedSkill = mutableSelectedSkill

    private val mutableSkillEvent = MutableLiveData<ApiResponse<Pair<Skill, String?>>>()
    val skillEvent = mutableSkillEvent

    val mutableLoading = MutableLiveData<ApiResponse<String>>()
    val loading = mutableLoading

    private val mutableError = MutableLiveData<Exception>()
    val error = mutableError

    /** The skills loaded from Remote Config. */
    private val mutableNavigation = MutableLiveData<Any>()
    val navigation = mutableNavigation

    /** A question for the open chat to send, handled once. */
    val selectedQuestion = MutableLiveData<ApiResponse<String>>()

    init {
        // viewModelScope runs on the main thread, so the results can be assigned with value rather
        // than posted.
        viewModelScope.launch {
            try {
                mutableNavigation.value = repository.getSkills()
            } catch (e: Exception) {
                mutableError.value = e
            }
        }
    }

    fun trackSkillClick(skill: Skill, from: String?) {
        mutableSkillEvent.value = ApiResponse(Pair(skill, from))
        val type = skill.type

        // Firebase Analytics event
        val analytics = Firebase.analytics
        // Every tap logs the same event name; the tile type appears only as its tile_name
        // parameter.
        analytics.logEvent("ela_tile_clicked", bundleOf("tile_name" to type))

        // SuprSend event, named after the tile type
        val instance = SSApi.getInstance()
        val properties = JSONObject()
        properties.put("tile_name", type)
        // The SuprSend event name is the tile type itself, and the type is also sent as tile_name.
        instance.track(type, properties)
    }
}
