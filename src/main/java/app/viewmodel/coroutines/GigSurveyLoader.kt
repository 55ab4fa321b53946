package app.viewmodel.coroutines

import com.renlaro.app.R
import com.renlaro.app.core.data.model.response.SurveyResponse
import com.renlaro.app.viewmodel.GigViewModel
import app.payment2.MobileMoneyOperatorException
import app.payment2.Success

/**
 * Loads one survey by id; a success result posts its data to gigsState, a
 * MobileMoneyOperatorException posts a message to detailState, and the loader is hidden after
 * either.
 */
class GigSurveyLoader(private val viewModel: GigViewModel, private val surveyId: Long) {
    suspend fun run() {
        viewModel.showLoading()
        val result = viewModel.surveyUseCase.repository.getSurvey(surveyId)
        if (result is Success) {
            viewModel.gigsState.k((result.data as SurveyResponse).data)
        }
        if (result is MobileMoneyOperatorException) {
            viewModel.detailState.k(
                if (result.message.isNullOrEmpty()) viewModel.context.getString(R.string.content_default_error) else result.message!!
            )
        }
        viewModel.hideLoading()
    }
}
