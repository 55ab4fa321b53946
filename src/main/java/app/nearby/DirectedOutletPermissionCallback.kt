/*
 * Reacts to location permission outcomes by reading the fine and coarse grants again from the
 * system, ignoring the result value. When both are granted it starts observing location. Otherwise
 * index 0 offers a dialog that leads to app settings through DirectedOutletDialogListener index 0,
 * and the other path asks for the permissions again. Together with the dialog listener and the
 * settings launcher, this forms a loop: denied request, settings screen, return, then a new check
 * or request.
 */
package app.nearby

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.renlaro.app.features.outlets.R
import com.renlaro.app.features.outlets.directed.DirectedOutletActivity

// Index 0 handles the permission request result, any other index the return from the settings screen
class DirectedOutletPermissionCallback<T>(
    private val directedOutletActivity: DirectedOutletActivity,
    private val index: Int
) : ActivityResultCallback<T> {
    override fun onActivityResult(result: T): Unit {
        when (this.index) {
            0 -> {
                val fineGranted = ContextCompat.checkSelfPermission(directedOutletActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                val coarseGranted = ContextCompat.checkSelfPermission(directedOutletActivity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                // Both grants are required, so a user who allows only coarse location still ends
                // up in the denial branch.
                if (fineGranted && coarseGranted) {
                    directedOutletActivity.observeLocation()
                }
                else {
                    // The negative button has no listener, so dismissing the dialog leaves
                    // location unobserved until another check runs.
                    MaterialAlertDialogBuilder(directedOutletActivity)
                        .setTitle(R.string.location_permission_header)
                        .setMessage(directedOutletActivity.getString(R.string.location_permission_nerf))
                        .setPositiveButton(R.string.button_navigate_settings, DirectedOutletDialogListener(directedOutletActivity, 0))
                        .setNegativeButton(R.string.button_negative, null)
                        .show()
                }
            }
            else -> {
                val fineGranted = ContextCompat.checkSelfPermission(directedOutletActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                val coarseGranted = ContextCompat.checkSelfPermission(directedOutletActivity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                if (fineGranted && coarseGranted) {
                    directedOutletActivity.observeLocation()
                }
                else {
                    // After returning from settings with permissions still missing, the system
                    // prompt gets another chance instead of the settings dialog.
                    directedOutletActivity.locationPermissionLauncher.launch(directedOutletActivity.locationPermissions.toTypedArray())
                }
            }
        }
        return Unit
    }
}
