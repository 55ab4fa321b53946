/*
 * Fetches the 2024 review and publishes it to mutableState only on Success, keeping the loader
 * visible for the whole fetch.
 */
package app.brivono

import app.localization.ApiResponse
import app.payment2.Success
import com.renlaro.app.ui.banner.BrivoNoViewModel

internal suspend fun BrivoNoViewModel.loadBrivoNo() {
    // The loader shows until the fetch completes.
    showLoading()

    val result = repository.service.getBrivoNo(2024)

    if (result is Success) {
        mutableState.value = ApiResponse(result.data!!.data)
    }

    hideLoading()
}
