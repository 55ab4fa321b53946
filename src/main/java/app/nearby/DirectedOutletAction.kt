/*
 * Maps an integer index to one action on a DirectedOutletActivity. Index 0 runs the location
 * permission check again, and index 1 shows a dialog asking the user to enable GPS. Higher indices
 * return the view model wiring. Actions that produce nothing return Unit, so one callable type
 * serves both kinds of caller.
 */
package app.nearby

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.renlaro.app.features.outlets.R
import com.renlaro.app.features.outlets.directed.DirectedOutletActivity
import timber.log.Timber

// Indices 2 to 7 supply the factory, store and creation extras of the activity's view model lazies
class DirectedOutletAction(
    private val directedOutletActivity: DirectedOutletActivity,
    private val index: Int
) : () -> Any {
    override fun invoke(): Any {
        when (this.index) {
            0 -> this.directedOutletActivity.checkLocationPermission(true)
            1 -> {
                Timber.d("Show GPS enable rationale dialog")
                // The dialog has only a positive button, and DirectedOutletDialogListener with
                // index 1 answers it by asking locationHandler to enable GPS.
                MaterialAlertDialogBuilder(this.directedOutletActivity)
                    .setTitle(this.directedOutletActivity.getString(R.string.location_permission_header))
                    .setMessage(this.directedOutletActivity.getString(R.string.gps_enable_nerf))
                    .setPositiveButton(R.string.button_positive, DirectedOutletDialogListener(this.directedOutletActivity, 1))
                    .show()
            }
            2 -> return this.directedOutletActivity.defaultViewModelProviderFactory
            3 -> return this.directedOutletActivity.viewModelStore
            4 -> return this.directedOutletActivity.defaultViewModelCreationExtras
            5 -> return this.directedOutletActivity.defaultViewModelProviderFactory
            // Negative indices and any index above 6 fall through to the else branch and also get
            // the creation extras.
            6 -> return this.directedOutletActivity.viewModelStore
            else -> return this.directedOutletActivity.defaultViewModelCreationExtras
        }
        // Only indices 0 and 1 reach this line, since every other branch returns its own value.
        return Unit
    }
}
