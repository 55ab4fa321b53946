/*
 * Reacts to events from HomeActivity on its behalf. Keyboard visibility toggles the bottom
 * navigation, and permission results either start location updates or ask again. Location counts
 * as granted only when both fine and coarse are granted, so holding just one is treated as denied.
 * The activity's permissionDialogShown flag is the state shared across calls that keeps the
 * settings prompt to one showing.
 */
package app.home

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import app.dialog.DialogHelper
import com.renlaro.app.R
import com.renlaro.app.ui.home.HomeActivity
import keyboard.VisibilityListener
import navigation.NavigationCallback
import results.ResultCallback

/**
 * Callbacks of [HomeActivity]: hides the bottom navigation while the keyboard is shown and
 * handles location permission results.
 *
 * ### handleResult
 * Mode 1 starts location updates when both location permissions are granted, otherwise it
 * requests the pending permissions. Other modes show the settings dialog once when location
 * or (on Android 13+) notification permission is missing.
 */
class HomeActivityCallback(
    private val activity: HomeActivity,
    private val mode: Int
) : VisibilityListener, ResultCallback, NavigationCallback {

    override fun onBottomNavigationVisibility(visible: Boolean) {
        // The flag describes the keyboard, so the bar is GONE and takes no layout space while the
        // keyboard shows, and is VISIBLE otherwise.
        activity.binding.bottomNavigation.visibility = if (visible) View.GONE else View.VISIBLE
    }
    override fun handleResult(o: Any?) {
        when (mode) {
            1 -> {
                val fine = ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
                val coarse = ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED

                // Both must be granted. For example, coarse granted but fine denied re-launches
                // the request for whatever the activity currently lists in pendingPermissions.
                if (fine && coarse) {
                    activity.startLocationUpdates()
                } else {
                    activity.permissionLauncher.launch(
                        activity.pendingPermissions.toTypedArray()
                    )
                }
            }

            else -> {
                val fine = ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
                val coarse = ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
                val locationGranted = fine && coarse
                // Below API 33 (TIRAMISU), notifications need no runtime permission, so they count
                // as granted without a check.
                val notifGranted =
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                            ContextCompat.checkSelfPermission(
                                activity,
                                Manifest.permission.POST_NOTIFICATIONS
                            ) == PackageManager.PERMISSION_GRANTED

                // The flag is set before the dialog opens, so later results in this activity never
                // show it again, even if the user pressed cancel.
                if ((!locationGranted || !notifGranted) && !activity.permissionDialogShown) {
                    activity.permissionDialogShown = true
                    // The positive button runs HomeNavigationAction mode 2, which opens this app's
                    // page in the system settings.
                    DialogHelper.showDialog(
                        context = activity,
                        message = activity.getString(R.string.permissions_settings_message),
                        positiveText = activity.getString(R.string.action_open_settings),
                        negativeText = activity.getString(R.string.action_cancel),
                        positiveListener = HomeNavigationAction(activity, 2)
                    )
                }
                // Independent of the dialog: location updates start whenever location is granted,
                // even while notifications are still denied.
                if (locationGranted) activity.startLocationUpdates()
            }
        }
    }
}
