/*
 * Handles a dialog button: action 0 just finishes the owner, and any other action first opens the
 * system app-details settings screen for a fixed package name, then finishes.
 */
package app.ui2

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings

internal class DialogClickListener(
    private val owner: HostActivity,
    private val action: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) =
        when (action) {
            0 -> owner.finish()
            else -> owner.run {
                startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .setData(Uri.fromParts("package", "com.google.android.webview", null))
                )
                finish()
            }
        }
}
