package app.viewmodel.coroutines

import com.renlaro.app.R
import com.renlaro.app.core.data.model.response.SurveyResponse
import com.renlaro.app.viewmodel.GigViewModel
import app.payment2.MobileMoneyOperatorException
import app.payment2.Success

/**
 * Loads one survey by id; a success result posts its data to detailLive, a
 * MobileMoneyOperatorException shows a message, and the loader is hidden after either.
 */
class GigSurveyLoader(private val viewModel: GigViewModel, private val surveyId: Long) {
    suspend fun run() {
        viewModel.showLoading()
        val result = viewModel.surveyRepository.service.fetchSurvey(surveyId)
        if (result is Success) {
            viewModel.detailLive.postValue((result.data as SurveyResponse).data)
        }
        if (result is MobileMoneyOperatorException) {
            viewModel.showError(
                if (result.message.isNullOrEmpty()) viewModel.context.getString(R.string.content_default_error) else result.message!!
            )
        }
        viewModel.hideLoading()
    }
}
