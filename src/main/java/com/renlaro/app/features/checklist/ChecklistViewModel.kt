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

@HiltViewModel
class ChecklistViewModel @Inject constructor(
    val defaultDispatcher: CoroutineDispatcher,
    private val appPreference: AppPreferences,
    private val savedStateHandle: SavedStateHandle,
    private val gigRepository: ActivityTracker,
    private val analyticsTracker: ProfileApi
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
}
