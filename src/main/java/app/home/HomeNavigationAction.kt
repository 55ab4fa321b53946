/*
 * Runs one HomeActivity action per instance, chosen by mode. It returns Unit or whatever the
 * activity's navigate call returns, which lets it serve as the () -> Any listener that dialogs
 * accept. Instances nest: mode 4's dialog uses a mode 5 instance as its positive action.
 */
package app.home

import android.content.Intent
import android.net.Uri
import app.dialog.DialogHelper
import com.renlaro.app.R
import com.renlaro.app.ui.home.HomeActivity

/**
 * Actions run for [HomeActivity], selected by [mode]:
 *
 *  - Switch bottom nav to Wallet or Profile
 *  - Open the app's settings screen
 *  - Show loading
 *  - Show the "enable location" alert and request GPS enabling
 *  - Forward to the activity for the remaining modes
 */
class HomeNavigationAction(
    private val activity: HomeActivity,
    private val mode: Int
) : () -> Any {
    override fun invoke(): Any =
        when (mode) {
            // Four modes each lead to home and to opportunities. Any unlisted mode, such as 8, 11
            // or 14, falls through to navigateToProfile.
            6,
            9,
            12,
            15 -> activity.navigateToHome()

            7,
            10,
            13,
            16 -> activity.navigateToOpportunities()

            5 -> {
                activity.locationHandler.requestGpsEnable()
                Unit
            }
            1 -> {
                // Setting the selected item fires the bar's item-selected listener as if the user
                // had tapped Profile.
                activity.binding.bottomNavigation.selectedItemId = R.id.profile
                Unit
            }

            2 -> {
                val openSettings =
                    Intent("android.settings.APPLICATION_DETAILS_SETTINGS").apply {
                        // The package URI points the settings screen at this app's details page.
                        // Launching it through settingsLauncher lets the activity receive a result
                        // when the user comes back.
                        data = Uri.fromParts("package", activity.packageName, null)
                    }
                activity.settingsLauncher.launch(openSettings)
                Unit
            }

            0 -> {
                activity.binding.bottomNavigation.selectedItemId = R.id.wallet
                Unit
            }

            3 -> {
                activity.showLoading(true)
                Unit
            }

            4 -> {
                DialogHelper.showDialog(
                    context = activity,
                    title = activity.getString(R.string.title_enable_location),
                    message = activity.getString(R.string.message_enable_location),
                    cancelable = true,
                    positiveListener = HomeNavigationAction(activity, 5)
                )
                Unit
            }
            else -> activity.navigateToProfile()
        }
}
