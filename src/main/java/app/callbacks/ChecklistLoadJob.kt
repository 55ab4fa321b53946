/*
 * Loads the demographic survey for a checklist view model and wraps the request in startLoading
 * and stopLoading. The repository is cast to SurveyRepository and asked for surveys with 1, an
 * empty string and "demographic". A Success result is published to one of two view-model fields.
 */
package app.callbacks

import com.renlaro.app.core.data.model.response.SurveyListResponse
import com.renlaro.app.features.checklist.ChecklistViewModel
import app.localization.ApiResponse
import app.payment3.SurveyRepository
import app.payment2.MobileMoneyOperatorException
import app.payment2.Success
import timber.log.Timber

class ChecklistLoadJob(private val viewModel: ChecklistViewModel) {

    suspend fun run() {
        viewModel.startLoading()
        val surveyResult =
            (viewModel.gigRepository.repository as SurveyRepository).getSurveys(1, "", "demographic")
        when (surveyResult) {
            is Success -> {
                val data = (surveyResult.value as SurveyListResponse).data
                // An empty survey list emits noDemographicSurvey. Otherwise the first survey goes
                // to demographicSurvey.
                if (data.isEmpty()) {
                    viewModel.noDemographicSurvey.value = ApiResponse(Unit)
                } else {
                    viewModel.demographicSurvey.value = ApiResponse(data.firstOrNull())
                }
            }
            else -> { }
        }
        // A MobileMoneyOperatorException result is logged and passed to handleError. Any other
        // non-Success result is ignored, and loading still stops.
        if (surveyResult is MobileMoneyOperatorException) {
            Timber.e("Get demographic survey error: ${surveyResult.error}")
            viewModel.handleError(surveyResult.error)
        }
        viewModel.stopLoading()
    }
}
