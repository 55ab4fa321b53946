/*
 * Receives the uri, path and file from a picker and sends the file to one of six owners, chosen by
 * the type fixed at construction. Each branch casts outer to the owner class for its type, so a
 * mismatched type fails with a cast exception. Types 0, 3 and every value above 4 start coroutines
 * in the owner's scope to upload or process the file. Types 1 and 2 store the file as the
 * question's answer and notify the item, and types 2 and 4 preview the uri with Glide.
 */
package outlets

import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.adapter.AlertDialogBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.personal.AddPersonalDetailFragment
import app.personal.ProfilePhotoUploader
import app.question.ui.FileUploadItem
import app.question.ui.ImageUploadItem
import app.question.ui.MultipleImagesQuestionItem
import app.question.ui.ResolvePathsCoroutine
import app.question.ui.UploadImageJob
import com.bumptech.glide.Glide
import com.renlaro.app.R
import com.renlaro.app.databinding.ItemFileUploadBinding
import com.renlaro.app.databinding.ItemImageUploadBinding
import com.renlaro.app.features.outlets.SearchOutletActivity
import com.renlaro.app.ui.helpcenter.certificate.RequestCertificateActivity
import java.io.File
import java.net.URLConnection
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch

class FilePickCallback(  // Handles a picked file (uri, path, file) for the owner selected by type
    private val outer: Any,
    private val type: Int
) : Lambda<Unit>(3), Function3<Any?, Any?, Any?, Unit> {

    /**
     * Arguments arrive untyped and are cast only where needed: path is read only by type 1, and
     * uri only by type 2, type 4 and the default branch.
     */
    override fun invoke(uri: Any?, path: Any?, file: Any?) {
        when (type) {
            0 -> {
                val pickedFile = file as File
                val outletActivity = outer as SearchOutletActivity
                val viewModel = outletActivity.viewModel
                // The upload is launched in the view model's own scope, not in a scope owned by
                // this callback.
                viewModel.viewModelScope.launch {
                    uploadOutletFile(viewModel, pickedFile)
                }
            }

            1 -> {
                val filePath = path as String
                val pickedFile = file as File
                val fileUploadItem = outer as FileUploadItem
                // A file counts as video only if it exists and its guessed content type begins
                // with "video", matched case-sensitively; an unknown extension gives null and
                // counts as not video.
                val isVideo = pickedFile.exists() &&
                    URLConnection.guessContentTypeFromName(pickedFile.name)?.startsWith("video", false) == true
                if (isVideo) {
                    // Videos above 100 MB are rejected with a dialog
                    val sizeInMb = if (pickedFile.exists()) pickedFile.length() / 1048576.0 else 0.0
                    if (sizeInMb > 100.0) {
                        val activity = fileUploadItem.activity
                        // The dialog is shown only when the activity's lifecycle is at least
                        // CREATED; below that the file is still rejected, with no message.
                        if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                            val builder = AlertDialogBuilder(activity)
                            builder.setTitle(R.string.file_too_large)
                            val message = activity.getString(R.string.file_too_large_message, 100)
                            builder.setMessage(message)
                            builder.setPositiveButton(R.string.action_ok, null)
                            builder.show()
                        }
                        // Returning here means an oversized video is never stored as the answer
                        // and no answer-change notification is sent.
                        return
                    }
                    try {
                        // isCompressed is reset to false before path resolution starts for the new
                        // video.
                        fileUploadItem.isCompressed = false
                        val uris = listOf(Uri.fromFile(pickedFile))
                        fileUploadItem.activity.lifecycleScope.launch {
                            ResolvePathsCoroutine(fileUploadItem, pickedFile, uris).run()
                        }
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
                (fileUploadItem.binding as ItemFileUploadBinding).fileName.text = filePath.split("/").last()
                val fileName: View = (fileUploadItem.binding as ItemFileUploadBinding).fileName
                fileName.visibility = View.VISIBLE
                // The answer is assigned before onAnswerChanged is called.
                fileUploadItem.question.ans = pickedFile
                fileUploadItem.onAnswerChanged()
            }

            2 -> {
                val pickedUri = uri as Uri
                val pickedFile = file as File
                val imageUploadItem = outer as ImageUploadItem
                (imageUploadItem.binding as ItemImageUploadBinding).imageUploadIv.scaleType = ImageView.ScaleType.CENTER_CROP
                val activity = imageUploadItem.activity
                Glide.with(activity).load(pickedUri).into((imageUploadItem.binding as ItemImageUploadBinding).imageUploadIv)
                // The preview is loaded from the uri, but the answer stored is the File.
                imageUploadItem.question.ans = pickedFile
                imageUploadItem.onAnswerChanged()
                val imageErrorTv: View = (imageUploadItem.binding as ItemImageUploadBinding).imageErrorTv
                // Any earlier image error text is hidden once an image has been chosen.
                imageErrorTv.visibility = View.GONE
            }

            3 -> {
                val pickedFile = file as File
                val multiImageItem = outer as MultipleImagesQuestionItem
                val scope = multiImageItem.activity.lifecycleScope
                val dispatcher = multiImageItem.dispatcherProvider.io()
                // UploadImageJob runs on the item's io dispatcher inside the activity's
                // lifecycleScope, so it is cancelled when that lifecycle is destroyed.
                scope.launch(dispatcher) {
                    UploadImageJob(multiImageItem, pickedFile).run()
                }
            }

            4 -> {
                val pickedUri = uri as Uri
                val pickedFile = file as File
                val certificateActivity = outer as RequestCertificateActivity
                // Only the activity's selectedFile and its preview change here; nothing is
                // uploaded in this branch.
                certificateActivity.selectedFile = pickedFile
                certificateActivity.binding.image.scaleType = ImageView.ScaleType.CENTER_CROP
                Glide.with(certificateActivity).load(pickedUri).into(certificateActivity.binding.image)
            }

            else -> {
                // Every type other than 0 to 4 lands here; the upload runs on the view model's own
                // dispatcher and receives both the file and the uri.
                val pickedUri = uri as Uri
                val pickedFile = file as File
                val fragment = outer as AddPersonalDetailFragment
                val viewModel = fragment.viewModel
                val scope = viewModel.viewModelScope
                scope.launch(viewModel.dispatcher) {
                    ProfilePhotoUploader(viewModel, pickedFile, pickedUri).run()
                }
            }
        }
    }
}
