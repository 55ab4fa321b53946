/*
 * Sends each activity result and permission result registered by MediaPicker to one branch, chosen
 * by the index given at construction. The indexes are 0 for storage permission, 1 for a document
 * pick, 2 for video capture, 3 for a gallery image and 4 for a camera photo, and any other value
 * handles camera permission. Each branch reads the owner's shared state: its launchers, its stored
 * callbacks, and the photo and video paths written before launch. From there it either starts the
 * next launch or hands a Uri, a name string and a File to the owner's stored callback. The raw
 * result is cast to Boolean or ActivityResult, so each index must be paired with the contract type
 * MediaPicker registers for it.
 */
package media.picker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import files.FilePickedCallback
import resolver.UriPathResolver
import java.io.File
import timber.log.Timber

/**
 * The index must match the launcher this handler is registered with in MediaPicker; a mismatched
 * contract makes the cast in a branch throw ClassCastException.
 */
class ActivityResultHandler(val owner: MediaPicker, val index: Int) : ActivityResultCallback<Any?> {
    override fun onActivityResult(o: Any?) {
        when (index) {
            0 -> {
                // The RequestPermission contract delivers a Boolean; true opens the gallery
                // through imageLauncher, whose result comes back to index 3.
                val granted = o as Boolean
                /**
                 * Handle storage permission result -> open image gallery
                 */
                with(owner) {
                    if (granted) {
                        val galleryIntent = Intent().apply {
                            type = "image/*"
                            action = Intent.ACTION_GET_CONTENT
                        }
                        imageLauncher.launch(galleryIntent)
                    } else {
                        // A denial shows the rationale in an alert whose positive button opens app
                        // settings.
                        val message = activity.getString(R.string.storage_permission_rationale)
                        showError(message)
                    }
                }
            }
            1 -> {
                val result = o as ActivityResult
                /**
                 * Handle selected document
                 */
                with(owner) {
                    // Cancelled picks, and OK results without an Intent, end here with no
                    // callback.
                    if (result.resultCode == Activity.RESULT_OK) {
                        val intentData = result.data
                        if (intentData != null) {
                            // Get the URI of the selected document
                            val selectedImage = intentData.data
                            // A missing data Uri and a null path from UriPathResolver both skip
                            // the callback.
                            val imagePath = selectedImage?.let {
                                UriPathResolver.getFilePath(activity, it)
                            }
                            imagePath?.let { path ->
                                val file = File(path)
                                // The resolved path serves as both the Uri and the name passed to
                                // the callback; parsed from a plain path such as /storage/x.pdf,
                                // the Uri has no scheme.
                                val fileUri = Uri.parse(path)
                                val fileName = path
                                @Suppress("UNCHECKED_CAST")
                                (onFilePicked as FilePickedCallback?)?.invoke(fileUri, fileName, file)
                            }
                        }
                    }
                }
            }
            2 -> {
                val result = o as ActivityResult
                /**
                 * Handle captured video
                 */
                with(owner) {
                    // videoPath was written by launchVideoCapture before the capture intent was
                    // sent, and it is read here as the place the camera app recorded to.
                    Timber.d("Capture video path: $videoPath")

                    if (result.resultCode == Activity.RESULT_OK) {
                        val capturedPath = videoPath
                        if (!capturedPath.isNullOrEmpty()) {
                            val videoFile = File(capturedPath)
                            // Only a file that exists at that path reaches onVideoPicked, and its
                            // return value is ignored.
                            if (videoFile.exists()) {
                                // Callback with file path
                                onVideoPicked?.invoke(capturedPath)
                            }
                        }
                    }
                }
            }
            3 -> {
                val result = o as ActivityResult
                /**
                 * Handle selected image from gallery
                 */
                with(owner) {
                    if (result.resultCode == Activity.RESULT_OK) {
                        val imageFile: File?
                        val imageUri = result.data?.data!!
                        with(activity) {
                            // The path is resolved in up to three steps: a MediaStore DATA lookup,
                            // then a mapping of raw: and primary: document paths, then
                            // UriPathResolver below. A Uri without a path yields null at once.
                            imageFile = run {
                                // DocumentProvider
                                if (imageUri.path == null) return@run null
                                var correctUriString = imageUri.toString()
                                    .replace(
                                        "content://com.android.providers.downloads.documents/",
                                        "content://com.android.providers.media.documents/"
                                    )
                                correctUriString = correctUriString.replace("/msf%3A", "/image%3A")
                                val correctUri = Uri.parse(correctUriString)
                                // Evaluates to the DATA column of the first matching row. It gives
                                // an empty string when the query returns no cursor or no row, or
                                // throws; the exception is only logged.
                                val filePath = let {
                                    var uri = correctUri
                                    var selection: String? = null
                                    var selectionArgs: Array<String>? = null
                                    // Uri.getPath decodes %3A, so a rewritten Uri has the path
                                    // /document/image:42. Its document id image:42 splits to "42",
                                    // which is queried against MediaStore images by _id. Any other
                                    // Uri is queried directly with no selection.
                                    if (correctUri.path?.startsWith("/document/image:") == true) {
                                        uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                        selectionArgs = arrayOf(
                                            DocumentsContract.getDocumentId(correctUri).split(":")[1]
                                        )
                                        selection = "_id=?"
                                    }
                                    try {
                                        contentResolver.query(uri, arrayOf(MediaStore.Images.ImageColumns.DATA), selection, selectionArgs, null)
                                            ?.use {
                                                if (it.moveToFirst()) {
                                                    val data: String = it.getString(it.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA))
                                                    return@let data
                                                }
                                            }

                                    } catch (e: Exception) {
                                        Log.i("GetFileUri Exception:", e.message ?: "")
                                    }
                                    ""
                                }
                                // DownloadsProvider
                                if (filePath.isEmpty()) {
                                    // When the lookup finds nothing, the path itself is mapped.
                                    // /document/raw:/storage/emulated/0/Download/a.jpg becomes
                                    // /storage/emulated/0/Download/a.jpg,
                                    // /document/primary:DCIM/a.jpg becomes
                                    // /storage/emulated/0/DCIM/a.jpg, and any other path gives
                                    // null.
                                    if (correctUri.path?.startsWith("/document/raw:") == true) {
                                        correctUri.path?.replace("/document/raw:", "")
                                    } else if (correctUri.path?.startsWith("/document/primary:") == true) {
                                        correctUri.path?.replace("/document/primary:", "/storage/emulated/0/")
                                    } else {
                                        null
                                    }
                                } else {
                                    filePath
                                }
                            }?.takeIf { it.isNotEmpty() }?.let { File(it) }
                        }

                        // A resolved File goes to the callback with the original Uri, and return
                        // exits onActivityResult. The fallback below therefore runs only when
                        // nothing was resolved or no callback is stored.
                        if (imageFile != null) {
                            @Suppress("UNCHECKED_CAST")
                            (onFilePicked as FilePickedCallback?)?.let {
                                it.invoke(imageUri, imageUri.path.toString(), imageFile)
                                return
                            }
                        }

                        // In the fallback UriPathResolver decides the path; if it finds none, the
                        // File is built from the Uri's own path string, so the callback still gets
                        // a File.
                        val path =
                            UriPathResolver.getFilePath(activity, imageUri)
                        if (path.isNullOrEmpty()) {
                            @Suppress("UNCHECKED_CAST")
                            (onFilePicked as FilePickedCallback?)?.invoke(imageUri, imageUri.path.toString(), File(imageUri.path.toString()))
                        } else {
                            @Suppress("UNCHECKED_CAST")
                            (onFilePicked as FilePickedCallback?)?.invoke(imageUri, imageUri.path.toString(), File(path))
                        }
                    }
                }
            }
            4 -> {
                val success = o as Boolean
                /**
                 * Handle camera photo result
                 */
                with(owner) {
                    // TakePicture reports only success: the photo was written to photoUri, set by
                    // launchCamera, and photoPath from createImageFile supplies the name and the
                    // File.
                    if (success) {
                        // A null photoUri means no callback.
                        photoUri?.let { uri ->
                            @Suppress("UNCHECKED_CAST")
                            (onFilePicked as FilePickedCallback?)?.invoke(uri, photoPath.toString(), File(photoPath.toString()))?: return
                        }
                    }
                }
            }
            else -> {
                val granted = o as Boolean
                /**
                 * Handle camera permission result
                 */
                with(owner) {
                    if (granted) {
                        // pendingAction is not cleared here, so it keeps its value for any later
                        // grant.
                        when (pendingAction) {
                            PendingAction.CAPTURE_PHOTO -> launchCamera()
                            PendingAction.CAPTURE_VIDEO -> launchVideoCapture()
                            else -> Timber.d("No pending action")
                        }
                    } else {
                        val message = activity.getString(R.string.camera_permission_rationale)
                        showError(message)
                    }
                }
            }
        }
    }
}
