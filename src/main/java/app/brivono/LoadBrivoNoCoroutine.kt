package app.brivono

import app.localization.ApiResponse
import app.payment2.Success
import com.renlaro.app.ui.banner.BrivoNoViewModel

internal suspend fun BrivoNoViewModel.loadBrivoNo() {
    // Called before the fetch completes.
    showBrivoNoIfEligible()

    // Requests the 2024 review.
    val result = repository.dataSource.getBrivoNo(2024)

    if (result is Success) {
        // Throws if a Success carries null data.
        _brivoNo.value = ApiResponse(result.data!!.data)
    }

    // Runs whether or not the request succeeded.
    hideLoading()
}
