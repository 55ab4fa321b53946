/*
 * Holds the personal-details wizard's shared state, backed by a SavedStateHandle. The SURVEY extra
 * carries the gig whose demographic survey the wizard answers, and live data lets one page pass
 * loaded questions and a saved user to later pages. Showing the survey is signalled through a
 * one-shot event.
 */
package com.renlaro.app.ui.personal

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.renlaro.app.core.data.model.response.Gig
import com.renlaro.app.core.data.model.response.Question
import com.renlaro.app.core.data.model.response.User
import kotlinx.coroutines.CoroutineDispatcher
import viewmodels.BaseSavedStateViewModel
import app.localization.MutableLiveEvent

class PersonalViewModel(
    private val context: Context,
    private val defaultDispatcher: CoroutineDispatcher,
    private val savedStateHandle: SavedStateHandle
) : BaseSavedStateViewModel() {

    private val _showSurveyEvent = MutableLiveEvent<Unit>()
    val showSurveyState: MutableLiveEvent<Unit> = _showSurveyEvent

    private val _surveyClosedEvent = MutableLiveEvent<Unit>()
    val surveyClosedState: MutableLiveEvent<Unit> = _surveyClosedEvent

    private val surveyLazy = lazy {
        if (savedStateHandle.get<Boolean>("com.renlaro.app.extras.SURVEY") != null) {
            _showSurveyEvent.value = Unit
        }
    }

    /**
     * Checks only whether a value is present under the SURVEY key, whatever its type; survey then
     * reads that value as a Gig.
     */
    fun hasSurvey(): Boolean = savedStateHandle.get<Any>("com.renlaro.app.extras.SURVEY") != null

    fun requestSurvey() {
        // LiveData's setValue must be called on the main thread, so this and the setters below
        // belong on UI-thread callers.
        _showSurveyEvent.value = Unit
    }

    /** The gig whose demographic survey the wizard answers (the SURVEY extra), if any. */
    val survey: Gig?
        get() = savedStateHandle.get<Gig>("com.renlaro.app.extras.SURVEY")

    /** The demographic questions loaded by a page, and the user a page saved, for later pages. */
    val surveyQuestions = MutableLiveData<List<Question>>()
    val user = MutableLiveData<User>()

    fun setSurvey(questions: List<Question>) {
        surveyQuestions.value = questions
    }

    fun setUser(user: User) {
        this.user.value = user
    }
}
