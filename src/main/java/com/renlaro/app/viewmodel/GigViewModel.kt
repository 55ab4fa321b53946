package com.renlaro.app.viewmodel

import app.account.ProfileApi
import android.content.Context
import androidx.databinding.v_2 as AnswerStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.localization.MutableLiveEvent
import app.survey.upload.SurveyUploadViewModel
import com.renlaro.app.core.data.model.response.Gig
import com.renlaro.app.core.data.model.response.Question
import app.coroutines.DispatcherProvider
import app.repository.GigRepository
import app.repository.TaskRepository
import app.repository.GigDetailsRepository
import io.sentry.j1_2 as EventReporter
import app.viewmodel.coroutines.GigSurveyLoader
import kotlinx.coroutines.launch
import app.tracking.ActivityTracker

class GigViewModel(
    context: Context,
    defaultDispatcher: DispatcherProvider,
    savedStateHandle: SavedStateHandle,
    eventReporter: EventReporter,
    private val gigRepository: ActivityTracker,
    val questionRepository: GigRepository,
    uploadGigRepository: GigRepository,
    val surveyRepository: GigDetailsRepository,
    private val answerStore: AnswerStore,
    responseRepository: ProfileApi,
    questionDao: TaskRepository
) : SurveyUploadViewModel(
    context,
    defaultDispatcher,
    eventReporter,
    savedStateHandle,
    uploadGigRepository,
    surveyRepository,
    responseRepository,
    questionDao
) {
    /**
     * Holds the current question list that saveAttachmentUrls checks against; setQuestions replaces
     * it wholesale.
     */
    val gigs = ArrayList<Question>()

    /** The questions pager's shown page (PageChangeDispatcher kind 2 sets it). */
    val pagePosition = MutableLiveData<Int>()

    private val gigsState = MutableLiveEvent<List<Question>>()
    val gigsLive: MutableLiveEvent<List<Question>> = gigsState

    private val detailState = MutableLiveEvent<Gig?>()
    val detailLive: MutableLiveEvent<Gig?> = detailState

    private val loadingState = MutableLiveData<Boolean>()
    val loading2: LiveData<Boolean> = loadingState

    private val errorState = MutableLiveData<String>()
    val error: LiveData<String> = errorState

    private val submitState = MutableLiveEvent<ArrayList<Question>>()
    val submit: MutableLiveEvent<ArrayList<Question>> = submitState

    val successState = MutableLiveData<Any?>()
    val success: LiveData<Any?> = successState

    private val navigationState = MutableLiveData<Gig?>()
    val navigation: LiveData<Gig?> = navigationState

    /**
     * Uses postValue so selecting a gig from a background thread is safe for LiveData; the
     * navigation value stays set until replaced.
     */
    val onGigSelected: (Gig) -> Unit = { gig -> navigationState.postValue(gig) }

    /**
     * Caches the paged flow in viewModelScope so configuration changes reuse loaded pages; pages
     * of 10 gigs, without placeholders.
     */
    val pager = Pager(PagingConfig(pageSize = 10, enablePlaceholders = false)) {
        gigRepository.pagingSourceGigs()
    }.flow.cachedIn(viewModelScope)

    /**
     * Only questions whose id is present in gigs get answers. Multiple-answer questions take the
     * whole url list; single-answer ones take the first url, and an empty list leaves the answer
     * unchanged.
     */
    override fun saveAttachmentUrls(answer: Question, urls: List<String>) {
        if (gigs.find { it.questionId == answer.questionId } != null) {
            if (answer.multiple) {
                answer.ans = urls
            } else if (urls.isNotEmpty()) {
                answer.ans = urls.first()
            }
        }
    }

    /** A gig looked up by id (loadNewSurvey): what detailLive receives. */
    val onLookupSuccess: MutableLiveEvent<Gig?> get() = detailLive

    /** A failed lookup's message (what showError posts). */
    val onLookupFailure get() = message

    /** Loads the gig [surveyId] again (opened from a push or a link) into detailLive. */
    fun loadNewSurvey(surveyId: Long) {
        viewModelScope.launch { GigSurveyLoader(this@GigViewModel, surveyId).run() }
    }

    /**
     * The in-memory list is updated synchronously before the save runs on the dispatcher, so reads
     * right after this call see the new answers even if persistence has not finished.
     */
    /** The answers kept when the user last left this questionnaire, back on its questions. */
    fun restoreAnswers(questions: List<Question>) = answerStore.restoreAnswers(questions)

    /** The questionnaire is submitted: what was kept of it is forgotten. */
    fun forgetAnswers() = answerStore.forgetAnswers(gigs)

    fun setQuestions(answers: ArrayList<Question>) {
        gigs.clear()
        gigs.addAll(answers)
        viewModelScope.launch(defaultDispatcher) {
            answerStore.saveAnswers(answers)
        }
    }
}
