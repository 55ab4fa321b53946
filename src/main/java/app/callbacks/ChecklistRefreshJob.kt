/*
 * Refreshes the user profile for the checklist and recomputes its step count. Between startLoading
 * and stopLoading it fetches the profile. On success it saves the user and reads the survey from
 * saved state. It then publishes the step count and launches updateState on the view model's
 * default dispatcher. Because updateState is launched and not awaited, stopLoading can run before
 * the state update finishes.
 */
package app.callbacks

import androidx.lifecycle.viewModelScope
import com.renlaro.app.core.data.model.response.Gig
import com.renlaro.app.core.data.model.response.ProfileResponse
import com.renlaro.app.features.checklist.ChecklistViewModel
import app.crash.CrashReporter
import app.localization.ApiResponse
import kotlinx.coroutines.launch
import app.payment2.MobileMoneyOperatorException
import app.payment2.Success

class ChecklistRefreshJob(private val viewModel: ChecklistViewModel) {

    suspend fun run() {
        viewModel.startLoading()
        val result = viewModel.analyticsTracker.service.getProfile()
        when (result) {
            is Success -> {
                viewModel.appPreference.saveUser((result.value as ProfileResponse).data)
                // A missing entry under this saved-state key yields null, which takes the two-step
                // branch below. For example, a survey with three event flags gives a count of 3.
                val survey = viewModel.savedStateHandle.get<Gig>("com.renlaro.app.extras.SURVEY")
                // Without a survey two steps are shown; a survey without event flags has none
                val count = if (survey != null) survey.surveyTask.eventFlags?.size ?: 0 else 2
                viewModel.stepCount.value = ApiResponse(count)
                viewModel.viewModelScope.launch(viewModel.defaultDispatcher) {
                    viewModel.updateState(
                        survey = survey,
                        profileSteps = count
                    )
                }
            }
            is MobileMoneyOperatorException -> {
                // The crash report carries only this generic message, not the error held by the
                // result.
                CrashReporter.getInstance().log(
                    RuntimeException(
                        "Failed to get profile data to update the checklist"
                    )
                )
                // On failure no user is saved, and only the profile error is emitted. Any other
                // result type just stops loading.
                viewModel.profileError.value = ApiResponse(Unit)
            }
        }
        viewModel.stopLoading()
    }
}
