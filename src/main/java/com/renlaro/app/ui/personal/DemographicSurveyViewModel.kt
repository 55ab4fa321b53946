/*
 * Fetches a gig's demographic questions, checks whether the stored profile can answer every
 * mandatory one, and if so builds and posts the answers without asking the user. submitSurvey
 * drives this on the injected dispatcher: loadQuestions fetches and screens the questions with
 * isAnswered, then hands off to postSurveyAnswers, which submits and logs completion analytics.
 * surveyOutcome is shared state between these steps and the showError override, so submitSurvey
 * can tell whether a post or an error already reported a result. Results reach the screen only
 * through one-shot live events, never through return values.
 */
package com.renlaro.app.ui.personal

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.suprsend.SSApi
import app.viewmodel.coroutines.BaseViewModel
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.renlaro.app.core.data.model.response.Gig
import com.renlaro.app.core.data.model.response.Question
import com.renlaro.app.core.data.model.response.QuestionAnswer
import com.renlaro.app.core.data.model.response.SurveyAnswer
import com.renlaro.app.core.data.model.response.SurveyMetadata
import com.renlaro.app.core.data.model.response.User
import app.mapper.AnalyticsEventMapper
import io.sentry.j1_2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import surveymap.SurveyEventMapper
import app.analytics.AnalyticsHolder
import preferences.AppPreferences
import app.repository.GigRepository
import app.repository.GigDetailsRepository
import app.payment2.MobileMoneyOperatorException
import app.payment2.Success
import timber.log.Timber
import app.tracking.ActivityTracker
import app.localization.GigLocalizer
import app.localization.MutableLiveEvent

class DemographicSurveyViewModel(
    private val context: Context,
    private val defaultDispatcher: CoroutineDispatcher,
    private val appPreferences: AppPreferences,
    private val analytics: j1_2,
    profileRepository: ActivityTracker,
    gigRepository: GigRepository,
    surveyRepository: GigDetailsRepository
) : BaseViewModel() {

    /**
     * Posted whenever the survey ends without a post: no questions, a missing profile, an
     * unanswerable mandatory question, a missing user, or a failure that is not a
     * MobileMoneyOperatorException.
     */
    private val _completionEvent = MutableLiveEvent<Unit>()
    val completionState: MutableLiveEvent<Unit> = _completionEvent

    private val _postSuccessEvent = MutableLiveEvent<Unit>()
    val postSuccessState: MutableLiveEvent<Unit> = _postSuccessEvent

    private val _errorEvent = MutableLiveEvent<String>()

    /**
     * Posted before any decision is made, so the page gets the questions even when they are then
     * submitted automatically.
     */
    private val _questionList = MutableLiveEvent<List<Question>>()
    val questionListState: MutableLiveEvent<List<Question>> = _questionList

    private val _profileEvent = MutableLiveEvent<User>()
    val profileState: MutableLiveEvent<User> = _profileEvent

    /** True once the answers are posted or nothing is left to post, false on an error. */
    val addUserSurveyResponse = MutableLiveEvent<Boolean>()

    /**
     * Answers the gig's demographic questions from the stored profile and posts them (the
     * education page's save when the wizard runs for a survey).
     */
    fun submitSurvey(gig: Gig) {
        viewModelScope.launch(defaultDispatcher) {
            showLoading()
            // Reset so that a result left over from an earlier run cannot suppress this run's
            // fallback true.
            surveyOutcome = null
            // Suspends until any post finishes, so surveyOutcome is final when it is read on the
            // next line.
            loadQuestions(gig, true)
            // Completed without a post (nothing to answer, or not every answer in the profile).
            if (surveyOutcome == null) addUserSurveyResponse.postValue(true)
            hideLoading()
        }
    }

    /** What the running submitSurvey came to: posted (true), an error (false), or neither yet. */
    private var surveyOutcome: Boolean? = null

    /**
     * The stored user with the page's chosen [ethnicity] ids, for a page that goes on through the
     * survey flow instead of saving: the page stores it and the wizard's last save sends it.
     */
    fun setProfile(ethnicity: ArrayList<String>) {
        // If no user is stored, nothing is posted and the page receives no profile event.
        appPreferences.getUser()?.let { it.ethnicity = ethnicity; _profileEvent.postValue(it) }
    }

    /**
     * Records false in surveyOutcome before posting it, so the running submitSurvey does not also
     * post its fallback true.
     */
    override fun showError(message: String) {
        super.showError(message)
        surveyOutcome = false
        addUserSurveyResponse.postValue(false)
    }

    private val profileRepository: ActivityTracker = profileRepository
    private val gigRepository: GigRepository = gigRepository
    private val surveyRepository: GigDetailsRepository = surveyRepository

    /**
     * With collectProfile false, a non-empty question list is posted followed by the completion
     * event, and nothing is submitted. Only a MobileMoneyOperatorException becomes an error; any
     * other non-Success result ends quietly with completion.
     */
    private suspend fun loadQuestions(gig: Gig, collectProfile: Boolean) {
        val response = gigRepository.dataSource.getQuestions(gig.gigId)
        if (response is Success) {
            val questions = response.value?.data
            if (questions != null && questions.isNotEmpty()) {
                _questionList.postValue(questions)
                if (!collectProfile) {
                    _completionEvent.postValue(Unit)
                    return
                }

                // Gson returns null when the "USER" key is absent, which sends the flow to the
                // completion branch below.
                val profile = Gson().fromJson(appPreferences.preferences.getString("USER", null), JsonObject::class.java)
                if (profile != null) {
                    val user = appPreferences.getUser()
                    // Submit automatically only when every mandatory question can be answered from the profile
                    val shouldAutoSubmit = questions.all { isAnswered(it, user, profile) }
                    if (shouldAutoSubmit) {
                        Timber.d("Collect user profile data and submit to the Demographic survey")
                        postSurveyAnswers(gig, questions)
                    } else {
                        _completionEvent.postValue(Unit)
                    }
                } else {
                    _completionEvent.postValue(Unit)
                }
            } else {
                _completionEvent.postValue(Unit)
            }
        } else {
            if (response is MobileMoneyOperatorException) {
                Timber.e("Get demographic survey questions error: ${response.message}")
                showError(response.message)
            } else {
                _completionEvent.postValue(Unit)
            }
        }
    }

    /**
     * Optional questions always pass. For example, a mandatory key "age" with profile {"age":"30"}
     * passes, while {"age":""}, a JSON null, or a missing key fails. Excluded keys other than the
     * two handled below always pass.
     */
    private fun isAnswered(question: Question, user: User?, profile: JsonObject): Boolean {
        if (!question.mandatory) return true

        // Keys in this list are checked against the user model instead of the stored profile
        if (question.key in GigLocalizer.excludedKeys) {
            return when (question.key) {
                "ethnicity_id" -> user?.getEthnicityId() != null
                "hobby_id" -> user?.getHobbyIds()?.isNotEmpty() == true
                else -> true
            }
        }

        val element: JsonElement? = profile.get(question.key)
        return if (element != null && element !is JsonNull) {
            element.asString?.isNotEmpty() == true
        } else {
            false
        }
    }

    /**
     * Hands the page's answers to submitSurveyAnswers with this view model, running on the
     * injected dispatcher.
     */
    fun saveAnswers(questions: List<Question>, answers: Map<*, String?>) {
        viewModelScope.launch(defaultDispatcher) {
            submitSurveyAnswers(answers, this@DemographicSurveyViewModel, questions)
        }
    }

    /**
     * Sends one answer for every question, optional ones included; a key with no value is sent as
     * an empty string.
     */
    suspend fun postSurveyAnswers(gig: Gig, questions: ArrayList<Question>) {
        val user = appPreferences.getUser()
        val profile = Gson().fromJson(appPreferences.preferences.getString("USER", null), JsonObject::class.java)
        // Both the user model and the raw JSON are needed, because special keys read the model and
        // all other keys read the JSON.
        if (user == null || profile == null) {
            _completionEvent.postValue(Unit)
            return
        }

        val items = arrayListOf<QuestionAnswer>()
        for (question in questions) {
            // For example, hobby ids 3 and 7 become "3,7", and a null ethnicity id becomes "".
            val value = when (question.key) {
                "ethnicity_id" -> user.getEthnicityId()?.toString().orEmpty()
                "hobby_id" -> user.getHobbyIds().joinToString(separator = ",")
                else -> profile.get(question.key)?.asString.orEmpty()
            }
            items.add(
                QuestionAnswer(
                    answer = value,
                    id = question.questionId,
                    type = question.type,
                    max = question.maxValue,
                    min = question.minValue
                )
            )
        }

        // The gig id is used as the survey id, and the user id is taken from the gig, not from the
        // stored user.
        val surveyAnswer = SurveyAnswer(
            metadata = SurveyMetadata(recurringRunId = gig.recurringRunId),
            response = items,
            surveyId = gig.gigId,
            userId = gig.userId
        )

        val response = surveyRepository.service.submitAnswer(surveyAnswer)
        if (response is Success) {
            Timber.d("Post demographic survey successfully!")
            val gigId = gig.gigId.toLong()
            AnalyticsHolder.getAnalytics().logEvent("complete_profile_gig", (analytics.b as AnalyticsEventMapper).completeProfile(gigId))
            SSApi.getInstance().track("complete_profile_gig", (analytics.c as SurveyEventMapper).completeProfileProperties(gigId))
            _postSuccessEvent.postValue(Unit)
            // Set before the post so submitSurvey sees the result and does not post a second true.
            surveyOutcome = true
            addUserSurveyResponse.postValue(true)
        } else if (response is MobileMoneyOperatorException) {
            Timber.e("Post demographic survey error: ${response.message}")
            showError(response.message)
        }
    }
}
