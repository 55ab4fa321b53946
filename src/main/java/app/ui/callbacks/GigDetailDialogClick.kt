/*
 * Handles dialog button clicks on the gig detail screen by opening another screen of the app,
 * chosen by kind; the dialog and the button pressed are never read.
 */
package app.ui.callbacks

import android.content.DialogInterface
import android.content.Intent
import androidx.core.os.bundleOf
import com.renlaro.app.ui.activity.GigDetailActivity

class GigDetailDialogClick(
    val activity: GigDetailActivity,
    val kind: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                val intent = Intent("com.renlaro.app.actions.OPEN_CONNECT_PAYMENT").setPackage(activity.packageName)
                activity.startActivity(intent)
            }
            else -> {
                val intent = Intent("com.renlaro.app.actions.OPEN_PERSONAL_INFO").setPackage(activity.packageName)
                // The extra asks the personal info screen for page 1, and setPackage on both
                // intents limits resolution to this app.
                val params = bundleOf(Pair("com.renlaro.app.extras.PERSONAL_INFO_PAGE", 1))
                intent.putExtras(params)
                activity.startActivity(intent)
            }
        }
    }
}
