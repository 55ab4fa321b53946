/*
 * Adds outlet-gig handling on top of the shared survey upload view model and passes every
 * dependency straight to it. Its own state is the questions list, which saveAttachmentUrls checks
 * before it stores uploaded attachment URLs on an answer.
 */
package com.renlaro.app.ui.gig.outlet

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.account.ProfileApi
import com.renlaro.app.core.data.model.response.Question
import defaults.AppDefaults
import app.coroutines.DispatcherProvider
import app.localization.MutableLiveEvent
import io.sentry.j1_2
import app.repository.GigRepository
import app.repository.TaskRepository
import app.repository.GigDetailsRepository
import app.survey.upload.SurveyUploadViewModel
import kotlinx.coroutines.flow.MutableSharedFlow

class OutletGigViewModel(
    context: Context,
    defaultDispatcher: DispatcherProvider,
    sentryHub: j1_2,
    savedStateHandle: SavedStateHandle,
    gigRepository: GigRepository,
    surveyRepository: GigDetailsRepository,
    profileApi: ProfileApi,
    imageCompressor: TaskRepository
) : SurveyUploadViewModel(
    context,
    defaultDispatcher,
    sentryHub,
    savedStateHandle,
    gigRepository,
    surveyRepository,
    profileApi,
    imageCompressor
) {
    init {
        // Holders created at construction but never read
        MutableLiveEvent<Any>()
        MutableLiveEvent<Any>()
        MutableLiveData<Any>()
        MutableLiveEvent<Any>()
        MutableLiveData<Any>()
        ArrayList<Any>()
        ArrayList<Any>()
    }

    /**
     * Starts empty, and saveAttachmentUrls acts only for an answer whose questionId matches an
     * entry here.
     */
    val questions: ArrayList<Question> = ArrayList()

    init {
        MutableSharedFlow<Any>()
    }

    /**
     * Stores the URLs on the passed answer, not on the found entry. A multiple-answer question
     * takes the whole list, and a single-answer one takes the list reduced by
     * AppDefaults.toSingleAnswer. An empty list for a single-answer question leaves the answer
     * unchanged.
     */
    override fun saveAttachmentUrls(answer: Question, urls: List<String>): Unit {
        val foundQuestion: Question? = questions.find { it.questionId == answer.questionId }
        if (foundQuestion != null) {
            if (answer.multiple) {
                answer.ans = urls
            } else if (urls.isNotEmpty()) {
                answer.ans = AppDefaults.toSingleAnswer(urls)
            }
        }
    }
}
