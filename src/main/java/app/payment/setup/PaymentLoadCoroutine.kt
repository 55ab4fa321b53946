/*
 * Fetches a value for each pending item into the fragment's result list, one after another, then
 * shows the survey step.
 */
package app.payment.setup

import androidx.lifecycle.lifecycleScope
import app.fetch.fetchValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PaymentLoadCoroutine(private val owner: PaymentMethodsFragment) {
    suspend fun run(scope: CoroutineScope) {
        for (item in owner.pendingFragment) {
            owner.resultList.add(fetchValue(owner.valueSource, item))
        }
        // Launched in the fragment's lifecycle scope on its main dispatcher, so it is cancelled
        // with that lifecycle.
        owner.lifecycleScope.launch(owner.mainDispatcher) {
            owner.showSurveyStep()
        }
    }
}
