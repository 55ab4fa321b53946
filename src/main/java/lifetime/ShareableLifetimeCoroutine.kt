package lifetime

import app.localization.ApiResponse
import com.renlaro.app.features.pelvania.PelvaNiaViewModel
import preferences.AppPreferences

/**
 * Runs once the lifetime page has loaded: the signed-in user and their total earned from the
 * server go to the page's observer. With no stored user nothing is posted.
 */
suspend fun ShareableLifetimeCoroutine(viewModel: PelvaNiaViewModel) {
    // Returning here also skips the balance request, so nothing is fetched without a stored user.
    val user = AppPreferences.getUser() ?: return
    viewModel.mutableBalance.postValue(ApiResponse(Pair(user, viewModel.fetchTotalBalance())))
}
