/*
 * Submits one survey answer and posts to successState on success. On a
 * MobileMoneyOperatorException it shows the error and reports the failure to analytics, SSApi
 * tracking and Crashlytics. After either outcome the loading indicator is hidden and the view
 * model's optional trace is stopped.
 */
package app.viewmodel.coroutines

import app.mapper.AnalyticsEventMapper
import app.suprsend.SSApi
import com.renlaro.app.core.data.model.response.BaseResponse
import com.renlaro.app.core.data.model.response.SurveyAnswer
import com.renlaro.app.viewmodel.GigViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.analytics.AnalyticsHolder
import app.payment2.MobileMoneyOperatorException
import app.payment2.Success
import surveymap.SurveyEventMapper

class GigAnswerSubmitter(private val viewModel: GigViewModel, private val answer: SurveyAnswer) {
    suspend fun run() {
        viewModel.showLoading()
        val result = viewModel.surveyRepository.service.submitAnswer(answer)
        if (result is Success) {
            // The cast throws if the success payload is not a BaseResponse, so successState is
            // only posted for that type.
            result.data as BaseResponse
            viewModel.successState.postValue(Unit)
        }
        if (result is MobileMoneyOperatorException) {
            viewModel.showError(result.message)
            // The id is converted to Long once, so the analytics event and the SSApi event carry
            // the same value.
            val surveyId = answer.surveyId.toLong()
            AnalyticsHolder.getAnalytics().logEvent("gig_submission_failed", AnalyticsEventMapper.surveyParams(surveyId))
            SSApi.getInstance().track("gig_submission_failed", SurveyEventMapper.surveyProperties(surveyId))
            // Crashlytics receives a new Exception that carries the server message in its text,
            // not the result object itself.
            val exception = Exception("Submit normal gig answers error: ${result.message}")
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
        viewModel.hideLoading()
        viewModel.trace?.stop()
    }
}
