package com.renlaro.app.features.checklist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.base.BaseSavedStateViewModel
import com.renlaro.app.core.data.model.response.Gig
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import preferences.AppPreferences
import app.account.ProfileApi
import app.localization.ApiResponse
import app.tracking.ActivityTracker
import androidx.lifecycle.viewModelScope
import app.callbacks.ChecklistRefreshJob
import app.holder.ServiceHolder
import app.payment2.MobileMoneyOperatorException
import app.payment2.Success
import java.io.File
import kotlinx.coroutines.launch

@HiltViewModel
class ChecklistViewModel @Inject constructor(
    val defaultDispatcher: CoroutineDispatcher,
    val appPreference: AppPreferences,
    val savedStateHandle: SavedStateHandle,
    val gigRepository: ActivityTracker,
    val analyticsTracker: ProfileApi
) : BaseSavedStateViewModel() {

    /**
     * Exposed mutable so the activity can repost the current gig to wake observers.
     */
    val gigState: MutableLiveData<ApiResponse<Gig>> = MutableLiveData()

    private val mutableProfileStep = MutableLiveData<ApiResponse<Void>>()
    /**
     * These public properties keep the mutable type, so callers outside the class can also post to
     * them.
     */
    val profileStep = mutableProfileStep

    private val mutablePaymentStep = MutableLiveData<ApiResponse<Void>>()
    val paymentStep = mutablePaymentStep

    private val mutablePictureStep = MutableLiveData<ApiResponse<Void>>()
    val pictureStep = mutablePictureStep

    private val mutableMapperStep = MutableLiveData<ApiResponse<Void>>()
    val mapperStep = mutableMapperStep

    private val mutableSubmitState = MutableLiveData<ApiResponse<Void>>()
    val submitState = mutableSubmitState

    private val mutableErrorState = MutableLiveData<String>()
    val errorState = mutableErrorState

    private val mutableLoadingState = MutableLiveData<Boolean>()
    val loadingState = mutableLoadingState

    private val mutableNavigationEvent = MutableLiveData<() -> Unit>()
    val navigationEvent = mutableNavigationEvent

    private val mutableRewardState = MutableLiveData<Int>()
    val rewardState = mutableRewardState

    private val mutableProgressState = MutableLiveData<Pair<Long, Gig>>()
    val progressState = mutableProgressState

    /**
     * Loads the gig handed over by the launching screen before any observer attaches.
     */
    init {
        getSurveyFromHomeScreen()
    }

    private fun getSurveyFromHomeScreen() {
        // No gig under this key leaves gigState empty, and observers see nothing until one is
        // posted.
        savedStateHandle.get<Gig>("com.renlaro.app.extras.SURVEY")?.let {
            gigState.value = ApiResponse(it)
        }
    }

    /** True once every row the gig asks for is done; the activity then hands RESULT_OK back. */
    val statusState = MutableLiveData<Boolean>()

    /** A short note for the user (e.g. why the photo upload failed). */
    val messageState = MutableLiveData<Any>()

    /** How many rows the gig asks for (the step bar's steps), and how many of them are done. */
    val stepCount = MutableLiveData<ApiResponse<Int>>()
    val stepsDone = MutableLiveData<Int>()

    /** Whether the profile photo is uploaded (the photo row's tick). */
    val pictureState = MutableLiveData<Boolean>()

    /** The demographic lookup (ChecklistLoadJob): the first demographic survey, or none left. */
    val demographicSurvey = MutableLiveData<ApiResponse<Gig?>>()
    val noDemographicSurvey = MutableLiveData<ApiResponse<Unit>>()

    /** The profile could not be fetched, so the rows cannot be checked. */
    val profileError = MutableLiveData<ApiResponse<Unit>>()

    fun startLoading() = mutableLoadingState.postValue(true)

    fun stopLoading() = mutableLoadingState.postValue(false)

    fun handleError(error: String) = mutableErrorState.postValue(error)

    /** Fetches the profile again and ticks the rows its event flags say are done. */
    suspend fun loadChecklistStates() = ChecklistRefreshJob(this).run()

    /**
     * Ticks each row whose event the stored user has (rows the gig does not ask for count as done),
     * moves the step bar, and reports the checklist done when nothing is left.
     */
    fun updateState(survey: Gig?, profileSteps: Int) {
        val flags = appPreference.getUser()?.eventFlags.orEmpty()
        val task = survey?.surveyTask
        val profile = "PROFILE_COMPLETED" in flags
        val payment = "PAYMENT_ACCOUNT_LINKED" in flags
        val picture = "PROFILE_PICTURE_UPLOADED" in flags
        val guide = "MAPPERS_GUIDE_REVIEWED" in flags
        if (profile) mutableProfileStep.postValue(null)
        if (payment) mutablePaymentStep.postValue(null)
        pictureState.postValue(picture)
        if (guide) mutableMapperStep.postValue(null)
        val rows = listOf(
            (task?.isProfileCompletionRequired ?: true) to profile,
            (task?.isPaymentAccountRequired ?: true) to payment,
            (task?.isProfilePictureUploadedRequired ?: false) to picture,
            (task?.isMapperGuideReviewedRequired ?: false) to guide,
        ).filter { it.first }
        stepsDone.postValue(minOf(profileSteps, rows.count { it.second }))
        if (rows.all { it.second }) statusState.postValue(true)
    }

    /** The mapper's guide was opened: the server records it among the user's events. */
    suspend fun markCheckList() {
        val user = appPreference.getUser() ?: return
        if ("MAPPERS_GUIDE_REVIEWED" in user.eventFlags.orEmpty()) return
        startLoading()
        val result = analyticsTracker.service.updateUser(
            user.copy(eventFlags = user.eventFlags.orEmpty() + "MAPPERS_GUIDE_REVIEWED")
        )
        if (result is Success) {
            result.value?.data?.let { appPreference.saveUser(it) }
            val survey = savedStateHandle.get<Gig>("com.renlaro.app.extras.SURVEY")
            updateState(survey, survey?.surveyTask?.eventFlags?.size ?: 2)
        } else if (result is MobileMoneyOperatorException) {
            handleError(result.error)
        }
        stopLoading()
    }

    /** Uploads the photo the user took as the profile picture, then checks the rows again. */
    fun uploadProfilePicture(file: File) {
        viewModelScope.launch {
            startLoading()
            val service = analyticsTracker.service
            when (val result = ServiceHolder(service.context, service).uploadProfileImage(file)) {
                is Success -> loadChecklistStates()
                is MobileMoneyOperatorException -> messageState.value = result.error
                else -> {}
            }
            stopLoading()
        }
    }
}
