/*
 * Backs the manage-outlets screen: it searches the current user's outlets and loads one survey
 * gig, reporting through MutableLiveEvent streams. Each repository call returns either Success
 * with nested data or a MobileMoneyOperatorException carrying an error message, and any other
 * result is ignored. searchOutlets hands its list back to the caller, who posts it. fetchSurvey
 * posts the gig itself and, together with loadOutlets, uses the base class's showLoading,
 * hideLoading and showError helpers.
 */
package com.renlaro.app.features.outlets.manageshops

import androidx.databinding.v_2
import app.mapper.RepositoryWrapper
import app.repository.TaskRepository
import app.support.RepositoryAdapter
import com.renlaro.app.core.data.model.request.SearchOutletRequest
import com.renlaro.app.core.data.model.response.Gig
import com.renlaro.app.core.data.model.response.Outlet
import com.renlaro.app.core.data.model.response.User
import app.localization.MutableLiveEvent
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import data.SharedStore
import app.payment3.SurveyRepository
import javax.inject.Inject
import preferences.AppPreferences
import app.payment2.MobileMoneyOperatorException
import app.payment2.Success
import timber.log.Timber
import viewmodels.BaseSavedStateViewModel

@HiltViewModel
class ManageOutletsViewModel @Inject constructor(
    private val userStore: RepositoryAdapter<SharedStore>,
    private val outletApi: RepositoryWrapper<SharedStore>,
    private val surveyCache: TaskRepository,
    private val surveyApi: v_2
) : BaseSavedStateViewModel() {

    val outletsLiveData = MutableLiveEvent<List<Outlet>>()
    val outlets: MutableLiveEvent<List<Outlet>> = outletsLiveData

    private val surveyLiveData = MutableLiveEvent<Gig>()
    val survey: MutableLiveEvent<Gig> = surveyLiveData

    suspend fun fetchSurvey(surveyId: Long) {
        val result = (surveyApi.b as SurveyRepository).fetchSurvey(surveyId)
        when (result) {
            is Success -> {
                // A Success whose data or inner data is null posts nothing, and loading is still
                // hidden below.
                val surveyData = result.data?.data
                surveyData?.let { survey ->
                    surveyLiveData.postValue(survey)
                }
            }
            is MobileMoneyOperatorException -> {
                val errMsg = result.error
                Timber.e("Failed to get survey detail: $errMsg")
                // Unlike searchOutlets, this failure path also passes the message to showError,
                // not just to the log.
                showError(errMsg)
            }
            else -> {}
        }
        // This runs after every branch, including unknown result types, so the loading started by
        // loadOutlets ends whenever fetchSurvey returns normally.
        hideLoading()
    }

    // Returns the current user's outlets, or an empty list when the search fails.
    suspend fun searchOutlets(): MutableList<Outlet> {
        val outletList = mutableListOf<Outlet>()

        val user = AppPreferences.get<User>("USER")
        // With no stored user, userId is null, and the request is still sent with a null extUserId
        // instead of being skipped.
        val userId = user?.id

        // Only the first page (skip 0) is requested, so results beyond that page are never shown.
        val searchRes = outletApi.dataSource.searchMyOutlets(
            SearchOutletRequest(extUserId = userId?.toLong(), skip = 0)
        )

        when (searchRes) {
            is Success -> {
                val items = searchRes.data?.data?.items
                // A null at any level of the nesting adds nothing, so a Success with null data
                // returns an empty list, the same as a failed search.
                outletList.addAll(items ?: emptyList())
            }
            is MobileMoneyOperatorException -> {
                val errMsg = searchRes.error
                // The failure is only logged and showError is not called, so the screen just
                // receives an empty list.
                Timber.e("Failed to search my outlets: $errMsg")
            }
            else -> {}
        }

        return outletList
    }

    /** Opens the add-a-shop gig (survey 0): loading shows until fetchSurvey posts it or an error. */
    fun loadOutlets() {
        showLoading()
        // The gig posted here reaches the activity's survey observer; outlets themselves are
        // loaded only through searchOutlets.
        viewModelScope.launch { fetchSurvey(0L) }
    }
}
