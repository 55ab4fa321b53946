package app.viewmodel.coroutines

import com.renlaro.app.core.data.model.response.ListBaseModel
import com.renlaro.app.core.data.model.response.Question
import com.renlaro.app.viewmodel.GigViewModel
import question.QuestionFilter
import app.payment2.MobileMoneyOperatorException
import app.payment2.Success
import app.localization.GigLocalizer

/**
 * Fetches a survey's questions, drops hidden ones, and localizes the rest using the given filter
 * before posting them.
 */
class GigQuestionLoader(private val viewModel: GigViewModel, private val surveyId: Int, private val filter: QuestionFilter) {
    suspend fun run() {
        viewModel.showLoading()
        val result = viewModel.questionUseCase.api.getQuestions(surveyId)
        if (result is Success) {
            val data = result.data as ListBaseModel<Question>
            // Questions marked as hidden are left out
            val filteredQuestions = data.data.filter { it.metadata?.isHidden != true }
            // Runs before posting, so observers of loadingState receive the translated list.
            GigLocalizer.translateQuestions(filter, filteredQuestions)
            viewModel.loadingState.k(filteredQuestions)
        }
        if (result is MobileMoneyOperatorException) {
            // A missing message is posted as an empty string rather than null.
            viewModel.errorState.k(result.message ?: "")
        }
        viewModel.hideLoading()
    }
}
