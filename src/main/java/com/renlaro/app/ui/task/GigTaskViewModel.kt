package com.renlaro.app.ui.task

import androidx.lifecycle.MutableLiveData
import com.renlaro.app.core.data.model.response.Gig
import com.renlaro.app.core.data.model.response.SurveyTargetCompliantResponse
import com.renlaro.app.core.data.model.response.User
import app.localization.MutableLiveEvent
import app.payment2.MobileMoneyOperatorException
import app.payment2.Success
import app.localization.Resource
import preferences.AppPreferences
import app.repository.GigDetailsRepository
import app.viewmodel.coroutines.BaseViewModel

/**
 * Both dependencies come in through the constructor; gigRepository is public and its service is
 * called directly.
 */
class GigTaskViewModel(private val appPreferences: AppPreferences, val gigRepository: GigDetailsRepository) : BaseViewModel() {

    private val mutableCompliance = MutableLiveEvent<Pair<Boolean?, String?>>()
    val compliance = mutableCompliance

    val pendingUpdates = MutableLiveEvent<Any?>()

    private val mutableGigs = MutableLiveEvent<List<Gig>>()
    val gigs = mutableGigs

    private val mutableUser = MutableLiveEvent<User>()
    val user = mutableUser

    val mutableError = MutableLiveEvent<String>()

    private val mutableEvent = MutableLiveData<Any?>()
    val event = mutableEvent

    // Returns whether the user is compliant with the survey target, and the server's message
    suspend fun checkCompliance(surveyId: Long): Pair<Boolean, String?> {
        // Starts false, so any result other than Success leaves the user treated as not compliant, with
        // the message only when the failure carries one.
        var isCompliant = false
        var errorMessage: String? = null
        showLoading()
        when (val result = gigRepository.service.checkTargetCompliance(surveyId)) {
            is Success -> {
                // Throws if a Success arrives without data; hideLoading below is then skipped.
                val response: SurveyTargetCompliantResponse = result.data!!
                isCompliant = response.data.isCompliant
                errorMessage = response.message
            }

            is MobileMoneyOperatorException -> {
                errorMessage = result.message
            }

            else -> {

            }
        }
        // Runs only when no exception escapes the call above.
        hideLoading()
        return Pair(isCompliant, errorMessage)
    }

    /**
     * Each required flag on the gig's survey task must appear in the stored user's event flags;
     * with no stored user every requirement fails, and a gig with no requirements passes.
     */
    fun isEligibleFor(gig: Gig): Boolean {
        val eventFlags: List<String>? = appPreferences.getUser()?.eventFlags

        if (gig.surveyTask.isProfileCompletionRequired) {
            if (eventFlags == null || !eventFlags.contains("PROFILE_COMPLETED")) {
                return false
            }
        }
        if (gig.surveyTask.isPaymentAccountRequired) {
            if (eventFlags == null || !eventFlags.contains("PAYMENT_ACCOUNT_LINKED")) {
                return false
            }
        }
        if (gig.surveyTask.isProfilePictureUploadedRequired) {
            if (eventFlags == null || !eventFlags.contains("PROFILE_PICTURE_UPLOADED")) {
                return false
            }
        }
        if (gig.surveyTask.isMapperGuideReviewedRequired) {
            if (eventFlags == null || !eventFlags.contains("MAPPERS_GUIDE_REVIEWED")) {
                return false
            }
        }
        return true
    }

    /** The progress of the checks before a gig starts (the loader's values). */
    val taskState get() = loading

    /** Why the gig on the detail screen could not be brought up to date. */
    val taskError = MutableLiveEvent<String>()

    /**
     * Refreshes [gig] from the server (its submission count may have moved since the list loaded)
     * into pendingUpdates; a failure goes to taskError.
     */
    suspend fun loadGigTask(gig: Gig?) {
        if (gig == null) return
        when (val result = gigRepository.service.fetchSurvey(gig.gigId.toLong())) {
            is Success -> result.data?.let { pendingUpdates.postValue(it.data) }
            is MobileMoneyOperatorException -> taskError.postValue(result.message ?: "")
            else -> {}
        }
    }

    /**
     * Starting [gig]: a gig whose requirements the user lacks goes to its checklist (event, as a
     * Resource); otherwise the server checks the user may still answer it (compliance), and a
     * compliant gig is handed on to open (gigs).
     */
    suspend fun startGig(gig: Gig?) {
        if (gig == null) return
        if (!isEligibleFor(gig)) {
            event.postValue(Resource(gig))
            return
        }
        val (compliant, message) = checkCompliance(gig.gigId.toLong())
        mutableCompliance.postValue(Pair(compliant, message))
        if (compliant) mutableGigs.postValue(listOf(gig))
    }
}
