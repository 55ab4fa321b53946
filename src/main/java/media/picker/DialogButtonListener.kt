/*
 * Handles taps on the two options of the source chooser dialog built by
 * MediaPicker.showSourceChooser. Index 0 starts the camera flow and any other index starts the
 * gallery flow, and both dismiss the dialog after starting.
 */
package media.picker

import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat

class DialogButtonListener(val owner: MediaPicker, val dialog: Dialog, val index: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (index) {
            0 -> {
                /**
                 * Camera option
                 */
                with(owner) {
                    launchCameraWithPermission()
                    dialog.dismiss()
                }
            }
            else -> {
                /**
                 * Gallery option
                 */
                with(owner) {
                    // Android 13 (TIRAMISU, API 33) and later use READ_MEDIA_IMAGES; older
                    // versions use READ_EXTERNAL_STORAGE.
                    val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        android.Manifest.permission.READ_MEDIA_IMAGES
                    } else {
                        android.Manifest.permission.READ_EXTERNAL_STORAGE
                    }

                    // Without the permission, the request's result arrives at
                    // ActivityResultHandler index 0, which opens the gallery only on a grant.
                    if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                        // Permission granted -> Open image gallery
                        val galleryIntent = Intent().apply {
                            type = "image/*"
                            action = Intent.ACTION_GET_CONTENT
                        }
                        imageLauncher.launch(galleryIntent)
                    } else {
                        // Request permission
                        storagePermissionLauncher.launch(permission)
                    }
                    dialog.dismiss()
                }
            }
        }
    }
}
