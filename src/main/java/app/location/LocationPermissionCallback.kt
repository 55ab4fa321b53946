/*
 * Handles two kinds of activity result for a GigDetailLocationHost, chosen by mode: mode 0 takes a
 * permission-request result and any other mode takes a return from an activity. Both read the fine
 * and coarse location grants again from the system and call onGranted only when both are held.
 * Otherwise mode 0 shows a dialog that leads to app settings, and other modes ask for the owner's
 * permissions again.
 */
package app.location

import app.adapter.AlertDialogBuilder
import com.renlaro.app.R
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat

class LocationPermissionCallback(
    val owner: GigDetailLocationHost,
    val mode: Int
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(obj: Any?) {
        when (mode) {
            0 -> {
                obj as Map<*, *>
                // checkSelfPermission returns 0 (PERMISSION_GRANTED) when a permission is held, so
                // a user who grants only approximate location fails this pair of checks and ends
                // up in the else branch.
                val fine = ContextCompat.checkSelfPermission(owner.activity, "android.permission.ACCESS_FINE_LOCATION") == 0
                val coarse = ContextCompat.checkSelfPermission(owner.activity, "android.permission.ACCESS_COARSE_LOCATION") == 0
                if (fine && coarse) {
                    owner.onGranted()
                } else {
                    AlertDialogBuilder(owner.activity).apply {
                        setTitle(R.string.attention)
                        setMessage(R.string.location_permission_required)
                        setPositiveButton(R.string.settings, SettingsDialogClickListener(owner, 0))
                        setNegativeButton(R.string.cancel, null)
                        show()
                    }
                }
            }
            else -> {
                obj as ActivityResult
                val fine = ContextCompat.checkSelfPermission(owner.activity, "android.permission.ACCESS_FINE_LOCATION") == 0
                val coarse = ContextCompat.checkSelfPermission(owner.activity, "android.permission.ACCESS_COARSE_LOCATION") == 0
                if (fine && coarse) {
                    owner.onGranted()
                } else {
                    owner.permissionLauncher.launch(owner.permissions.toTypedArray())
                }
            }
        }
    }
}
