package outlets

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.leaderboard.StateViewObserver
import com.renlaro.app.features.outlets.SearchOutletActivity

class RepeatOnResumedJob(
    private val activity: SearchOutletActivity
) {

    // Collects the adapter's state flow while the activity is resumed
    suspend fun run() {
        // Collection stops when the activity leaves RESUMED and restarts on each return, so
        // nothing is collected in the background.
        activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            activity.outletAdapterDelegate.loadStateFlow.collect(StateViewObserver(activity, 1))
        }
    }
}
