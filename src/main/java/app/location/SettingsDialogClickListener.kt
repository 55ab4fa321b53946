/*
 * Click handler for the location dialogs of a GigDetailLocationHost. Mode 0 opens this app's
 * details page in system settings through the owner's settingsLauncher, and any other mode calls
 * requestGpsEnable on the owner's helper.
 */
package app.location

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri

internal class SettingsDialogClickListener(
    val owner: GigDetailLocationHost,
    val mode: Int
) : DialogInterface.OnClickListener {
    /**
     * which is ignored, so the listener acts the same whatever button it is attached to.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (mode) {
            0 -> {
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                intent.data = Uri.fromParts("package", owner.activity.packageName, null)
                owner.settingsLauncher.launch(intent)
            }
            else -> {
                owner.helper.requestGpsEnable()
            }
        }
    }
}
