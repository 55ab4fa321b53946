package app.viewmodel.coroutines

import com.renlaro.app.core.data.model.response.ListBaseModel
import com.renlaro.app.core.data.model.response.Question
import com.renlaro.app.viewmodel.GigViewModel
import com.google.mlkit.nl.translate.Translator
import app.payment2.MobileMoneyOperatorException
import app.payment2.Success
import app.localization.GigLocalizer

/**
 * Fetches a survey's questions, drops hidden ones, and localizes the rest using the given filter
 * before posting them.
 */
class GigQuestionLoader(private val viewModel: GigViewModel, private val surveyId: Int, private val filter: Translator) {
    suspend fun run() {
        viewModel.showLoading()
        val result = viewModel.questionRepository.dataSource.getQuestions(surveyId)
        if (result is Success) {
            val data = result.data as ListBaseModel<Question>
            // Questions marked as hidden are left out
            val filteredQuestions = data.data.filter { it.metadata?.isHidden != true }
            // Answers kept from an earlier visit (setQuestions on leaving) come back.
            viewModel.restoreAnswers(filteredQuestions)
            // Runs before posting, so observers of gigsLive receive the translated list.
            GigLocalizer.translateQuestions(filter, filteredQuestions)
            viewModel.gigsLive.postValue(filteredQuestions)
        }
        if (result is MobileMoneyOperatorException) {
            // A missing message is posted as an empty string rather than null.
            viewModel.showError(result.message ?: "")
        }
        viewModel.hideLoading()
    }
}
