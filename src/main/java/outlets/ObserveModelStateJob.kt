package outlets

import com.renlaro.app.features.outlets.SearchOutletActivity
import kotlinx.coroutines.flow.collectLatest

class ObserveModelStateJob(
    private val activity: SearchOutletActivity
) {

    // Collects the view model's paged outlets with the latest-value handler
    suspend fun run() {
        // collectLatest cancels handling of an older page set as soon as a newer one arrives.
        activity.viewModel.pagedOutlets.collectLatest(OutletSearchCoroutine(activity))
    }
}
