/*
 * Coordinates photo, video and document selection for a HostActivity. It registers its activity
 * result launchers at construction, each wired to an ActivityResultHandler whose index picks the
 * branch. Because registerForActivityResult must run before the activity is started, a MediaPicker
 * has to be constructed while the activity is being created. Its entry points store the caller's
 * callback and then start a launcher. Mutable fields carry state across the round trip: the
 * callbacks, the photo and video paths the camera was told to write to, and the action to run once
 * camera permission is granted. The handlers read these fields when the result arrives.
 */
package media.picker

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.Window
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.ui.dialog.showAlertDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import databinding.DialogPhotoSourceOptionsBinding
import app.ui2.HostActivity
import files.FilePickedCallback
import kotlin.jvm.internal.Lambda
import timber.log.Timber
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Media picker for selecting/capturing Photos & Videos & Docs
 */
class MediaPicker(val activity: HostActivity) {

    /**
     * Holds the FilePickedCallback of a document or a photo pick; handlers cast it back to
     * FilePickedCallback when they invoke it.
     */
    var onFilePicked: Function<*>? = null
    /**
     * Called by the video branch with the absolute path of the captured file; its return value is
     * ignored.
     */
    var onVideoPicked: ((String) -> Any?)? = null

    /**
     * Set by launchCamera and read by the camera photo branch.
     */
    var photoUri: Uri? = null
    var photoPath: String? = null
    var videoPath: String? = null
    /**
     * Read, and not cleared, by the camera permission branch.
     */
    var pendingAction: PendingAction? = null  // Track what to do after permission

    /** Activity result launcher for starting an activity for result */
    val pickerLauncher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Nothing launches this launcher, so its result is never used.
    }

    /** Activity result launcher for document picking */
    val documentLauncher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
        ActivityResultHandler(this, 1)::onActivityResult)

    /** Activity result launcher for video capture */
    val videoLauncher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
        ActivityResultHandler(this, 2)::onActivityResult)

    /** Activity result launcher for image from gallery */
    val imageLauncher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
        ActivityResultHandler(this, 3)::onActivityResult)

    /** Activity result launcher for camera photo */
    val cameraLauncher = activity.registerForActivityResult(ActivityResultContracts.TakePicture(),
        ActivityResultHandler(this, 4)::onActivityResult)

    /** Activity result launcher for camera permission */
    val cameraPermissionLauncher = activity.registerForActivityResult(ActivityResultContracts.RequestPermission(),
        ActivityResultHandler(this, 5)::onActivityResult)

    /** Activity result launcher for storage permission */
    val storagePermissionLauncher = activity.registerForActivityResult(ActivityResultContracts.RequestPermission(),
        ActivityResultHandler(this, 0)::onActivityResult)


    /**
     * Launch camera to capture a photo
     */
    fun launchCamera() {
        // Any failure, such as an IOException from createTempFile or getUriForFile rejecting a
        // path outside the provider's configured roots, is logged and sent to Crashlytics. In that
        // case the camera is not started.
        try {
            val imageFile = createImageFile()
            // The authority is the package name plus .fileprovider, which must match a
            // FileProvider declared in the manifest. The content Uri lets the camera app write
            // into the app's own directory.
            photoUri = FileProvider.getUriForFile(
                activity,
                "${activity.packageName}.fileprovider",
                imageFile
            )
            // TakePicture writes the photo to this Uri and returns a Boolean to handler index 4.
            cameraLauncher.launch(photoUri!!)
        } catch (e: Exception) {
            Timber.d(e, "Error capturing camera photo")
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }


    /**
     * Create image file for camera
     */
    fun createImageFile(): File {
        // The pattern gives eight date digits, an underscore and six time digits. createTempFile
        // adds a random part before .jpg, so names taken within the same second do not collide.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val imageFileName = "JPEG_${timeStamp}_"
        // getExternalFilesDir can return null, and createTempFile then falls back to the system
        // temporary directory.
        val storageDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile(imageFileName, ".jpg", storageDir).apply {
            // photoPath is recorded as a side effect so the result branch can build the File.
            photoPath = absolutePath
        }
    }


    /**
     * Launch video capture
     */
    fun launchVideoCapture() {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val videoFileName = "video_$timeStamp"

        // Videos go to a camera-videos folder under filesDir; mkdir creates only that one level,
        // which is enough because getFilesDir creates filesDir itself.
        val videoFile = File("${activity.filesDir.absolutePath}${File.separator}camera-videos")
            .also { folder ->
                if (!folder.exists()) {
                    folder.mkdir() // Make folder for not existing
                }
            }.let { folder ->
                File.createTempFile(videoFileName, ".mp4", folder)
            }.also { file ->
                videoPath = file.absolutePath
            }

        // EXTRA_DURATION_LIMIT is in seconds and EXTRA_SIZE_LIMIT in bytes: 100 * 1024 * 1024 =
        // 104,857,600.
        Intent(MediaStore.ACTION_VIDEO_CAPTURE).apply {
            putExtra(MediaStore.EXTRA_DURATION_LIMIT, 45) // 45 seconds
            putExtra(MediaStore.EXTRA_SIZE_LIMIT, 100 * 1024 * 1024) // 100 MB
            putExtra(
                MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(
                    activity,
                    "${activity.packageName}.fileprovider",
                    videoFile
                )
            )
            // The result goes to handler index 2, which reads the videoPath set above.
            videoLauncher.launch(this)
        }
    }


    /**
     * Launch camera with permission check
     */
    fun launchCameraWithPermission() {
        // With the permission granted the camera starts at once; otherwise the grant result
        // arrives at handler index 5.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            Timber.d("Camera permission granted")
            launchCamera()
        } else {
            pendingAction = PendingAction.CAPTURE_PHOTO  // Remember what to do
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }


    /**
     * Show document chooser
     */
    fun pickDocument(onFilePicked: FilePickedCallback) {
        // Stored before launching so the document branch, handler index 1, can call it.
        this.onFilePicked = onFilePicked
        val mimeTypes = arrayOf(
            "application/pdf",
            "text/plain",
            "image/*",
            "video/*",
            "audio/*"
        )
        Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "*/*"
            putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
            documentLauncher.launch(this)
        }
    }

    /**
     * Show source chooser dialog
     */
    fun showSourceChooser(isFromCamera: Boolean, onPicked: FilePickedCallback) {
        // The callback is stored before either path, so whichever branch the camera or gallery
        // leads to finds it.
        onFilePicked = onPicked as Lambda<*>
        if (isFromCamera) {
            launchCameraWithPermission()
            return
        }

        /**
         * Create custom dialog
         */
        Dialog(activity, R.style.CustomDialog).apply {
            val dialogBinding = DialogPhotoSourceOptionsBinding.inflate(layoutInflater)
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(dialogBinding.root)
            setCanceledOnTouchOutside(true)
            setOnCancelListener(CancelListener())
            window!!.setBackgroundDrawableResource(android.R.color.transparent)
            show()
            // Views are found after setContentView; DialogButtonListener index 0 is the camera
            // option and index 1 the gallery option.
            findViewById<ConstraintLayout>(R.id.layoutCamera)!!.let { view ->
                view.setOnClickListener(DialogButtonListener(this@MediaPicker, this, 0))
            }
            findViewById<ConstraintLayout>(R.id.layoutGallery)!!.let { view ->
                view.setOnClickListener(DialogButtonListener(this@MediaPicker, this, 1))
            }
            // This later call replaces the cancel listener set above, so cancelling, including a
            // touch outside, only dismisses the dialog.
            setOnCancelListener {
                dismiss()
            }
        }
    }

    /**
     * Show error message
     */
    fun showError(message: String) {
        // Used for denied camera and storage permissions; the positive button calls
        // activity.openAppSettings so the permission can be granted there.
        showAlertDialog(
            activity,
            title = null,
            message = message,
            doneText = activity.getString(R.string.action_ok),
            cancelText = activity.getString(R.string.action_cancel),
            positiveListener = {
                activity.openAppSettings()
            }
        )
    }

}
