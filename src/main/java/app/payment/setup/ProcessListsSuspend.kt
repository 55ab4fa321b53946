/*
 * Fills the education-detail fragment's five choice lists from its stored choices and selections,
 * one after another in a fixed order.
 */
package app.payment.setup

import kotlinx.coroutines.CoroutineScope

class ProcessListsSuspend(
    @JvmField val fragment: EducationDetailFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.populateChoices(fragment.firstChoices, fragment.firstSelected, false)
        fragment.populateChoices(fragment.secondChoices, fragment.secondSelected, false)
        fragment.populateChoices(fragment.thirdChoices, fragment.thirdSelected, false)
        fragment.populateChoices(fragment.fourthChoices, fragment.fourthSelected, false)
        // The flag is true only for the fifth list, so whatever populateChoices does for true
        // happens last, after the other four lists are filled.
        fragment.populateChoices(fragment.fifthChoices, fragment.fifthSelected, true)
    }
}
