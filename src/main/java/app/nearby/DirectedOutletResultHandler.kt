/*
 * Handles location outcomes for the activity. A nonzero index logs the result as a Location and
 * stores it in the view model's mutable state. Index 0 ignores the result and requests the
 * location permissions.
 */
package app.nearby

import android.location.Location
import com.renlaro.app.features.outlets.directed.DirectedOutletActivity
import timber.log.Timber

class DirectedOutletResultHandler<T>(
    private val directedOutletActivity: DirectedOutletActivity,
    private val index: Int
) : (T) -> Unit {
    override fun invoke(result: T): Unit {
        if (this.index != 0) {
            // The unchecked cast throws ClassCastException if a nonzero-index handler receives
            // anything other than a Location.
            val location = result as Location
            Timber.d("Location: " + location.latitude + " - " + location.longitude)
            this.directedOutletActivity.viewModel.mutableState.value = location
        } else {
            this.directedOutletActivity.locationPermissionLauncher.launch(this.directedOutletActivity.locationPermissions.toTypedArray())
        }
    }
}
