/*
 * Answers the positive button of the activity's location dialogs. Index 0 opens this app's system
 * details page through the activity's settingsLauncher, and any other index asks locationHandler
 * to enable GPS.
 */
package app.nearby

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.renlaro.app.features.outlets.directed.DirectedOutletActivity

class DirectedOutletDialogListener(
    private val directedOutletActivity: DirectedOutletActivity,
    private val index: Int
) : DialogInterface.OnClickListener {
    override fun onClick(view: DialogInterface?, which: Int): Unit {
        when (this.index) {
            0 -> {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // A "package" URI carrying the app's own package name points the settings screen
                // at this app's page.
                intent.setData(Uri.fromParts("package", directedOutletActivity.packageName, null as String?))
                directedOutletActivity.settingsLauncher.launch(intent)
            }
            else -> directedOutletActivity.locationHandler.requestGpsEnable()
        }
        return
    }
}
