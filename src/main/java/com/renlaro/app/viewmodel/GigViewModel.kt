package com.renlaro.app.viewmodel

import account.ProfileApi
import android.content.Context
import androidx.databinding.AnswerStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.flow2.PageConfig
import app.flow2.PageLoader
import app.flow2.PageSourceFactory
import app.flow2.PagingCache
import app.localization.MutableLiveEvent
import app.survey.upload.SurveyUploadViewModel
import com.renlaro.app.core.data.model.response.Gig
import com.renlaro.app.core.data.model.response.Question
import dispatch.DispatcherProvider
import gig.GigRepository
import gig.QuestionDao
import gig.SurveyRepository
import io.sentry.EventReporter
import kotlinx.coroutines.launch
import tracking.ActivityTracker

class GigViewModel(
    context: Context,
    defaultDispatcher: DispatcherProvider,
    savedStateHandle: SavedStateHandle,
    eventReporter: EventReporter,
    private val gigRepository: ActivityTracker,
    private val questionRepository: GigRepository,
    uploadGigRepository: GigRepository,
    surveyRepository: SurveyRepository,
    private val answerStore: AnswerStore,
    responseRepository: ProfileApi,
    questionDao: QuestionDao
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
     * Holds the current question list that onFilesUploaded checks against; setQuestions replaces
     * it wholesale.
     */
    val gigs = ArrayList<Question>()

    private val gigsState = MutableLiveEvent<List<Question>>()
    val gigsLive: MutableLiveEvent<List<Question>> = gigsState

    private val detailState = MutableLiveEvent<Gig?>()
    val detailLive: MutableLiveEvent<Gig?> = detailState

    private val loadingState = MutableLiveData<Boolean>()
    val loading2: LiveData<Boolean> = loadingState

    private val errorState = MutableLiveData<String>()
    val error: LiveData<String> = errorState

    private val submitState = MutableLiveEvent<String>()
    val submit: MutableLiveEvent<String> = submitState

    private val successState = MutableLiveData<Any?>()
    val success: LiveData<Any?> = successState

    private val navigationState = MutableLiveData<Gig?>()
    val navigation: LiveData<Gig?> = navigationState

    /**
     * Uses postValue so selecting a gig from a background thread is safe for LiveData; the
     * navigation value stays set until replaced.
     */
    val onGigSelected: (Gig) -> Unit = { gig -> navigationState.postValue(gig) }

    /**
     * Caches the paged flow in viewModelScope so configuration changes reuse loaded pages; the
     * config starts at page 0 with 58 items per page.
     */
    val pager = PagingCache.cache(
        PageLoader(PageSourceFactory({ questionRepository.pagingSourceGigs() }, null), null, PageConfig(0, 58)).flow,
        viewModelScope
    )

    /**
     * Only questions whose id is present in gigs get answers. Multiple-answer questions take the
     * whole url list; single-answer ones take the first url, and an empty list leaves the answer
     * unchanged.
     */
    override fun onFilesUploaded(answer: Question, urls: List<String>) {
        if (gigs.find { it.questionId == answer.questionId } != null) {
            if (answer.multiple) {
                answer.ans = urls
            } else if (urls.isNotEmpty()) {
                answer.ans = urls.first()
            }
        }
    }

    /**
     * The in-memory list is updated synchronously before the save runs on the dispatcher, so reads
     * right after this call see the new answers even if persistence has not finished.
     */
    fun setQuestions(answers: ArrayList<Question>) {
        gigs.clear()
        gigs.addAll(answers)
        viewModelScope.launch(dispatcher) {
            answerStore.saveAnswers(answers)
        }
    }
}
