/*
 * Fetches responses from the view model's repository, then hands the fetched result to its
 * suprSendUseCase.
 */
package app.home

import com.renlaro.app.ui.home.HomeViewModel

class ResponseSinkCoroutine(private val viewModel: HomeViewModel) {

    suspend operator fun invoke() {
        val responseSink = viewModel.suprSendUseCase
        val responses = viewModel.repository.fetchResponses()
        responseSink.submit(responses)
    }
}
