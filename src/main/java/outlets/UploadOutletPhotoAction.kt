/*
 * Shrinks an outlet photo and then uploads it, reporting through the SearchOutletViewModel. The
 * run method shows loading and decodes the photo, writes the bitmap back and compresses it. If a
 * step returns null or throws IOException or IllegalStateException, the original file is kept. The
 * chosen file is then uploaded, and the returned file name is stored in the model's outlets value,
 * or an error message is shown. Loading is hidden after either result branch.
 */
package outlets

import app.util.ErrorMessages
import app.localization.ImageLoaderUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import id.zelory.compressor.Compressor
import id.zelory.compressor.saveBitmap
import com.renlaro.app.features.outlets.SearchOutletViewModel
import java.io.File
import java.io.IOException
import timber.log.Timber
import app.payment2.MobileMoneyOperatorException
import app.payment2.Success

class UploadOutletPhotoAction(private val model: SearchOutletViewModel, private val originalPhotoFile: File) {
    suspend fun run() {
        val context = model.context
        // This is replaced by the compressed file only when compression returns one.
        var photoFileToProcess = originalPhotoFile

        model.showLoading()

        try {
            val decodedBitmapAndPersistedFile = ImageLoaderUtils.decodeBitmap(context, photoFileToProcess, false)
            if (decodedBitmapAndPersistedFile != null) {
                // The decoded bitmap is written to the paired file before that file is compressed.
                saveBitmap(decodedBitmapAndPersistedFile.first, decodedBitmapAndPersistedFile.second)
                val resizedImageFile = Compressor.compress(context, decodedBitmapAndPersistedFile.second) { }
                if (resizedImageFile != null) {
                    photoFileToProcess = resizedImageFile
                }
            }
        } catch (e: IOException) {
            Timber.e("Compress outlet photo error: ${e.message.toString()}")
        } catch (e: IllegalStateException) {
            Timber.d(e, "Failed to resize image")
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        // Uploaded as a survey attachment without a survey; no progress is shown.
        when (val result = model.outletRepo.dataSource.uploadAttachment(photoFileToProcess, null) { _, _ -> }) {
            is Success -> {
                val photoResponse = result.data
                // A missing response, data or file name becomes an empty string, which is reported
                // as an error below.
                val uploadedUrl: String = photoResponse?.data?.fileName.orEmpty()
                if (uploadedUrl.isNotEmpty()) {
                    model.outlets.setValue(uploadedUrl)
                } else {
                    Timber.e("Upload outlet photo url is empty.")
                    model.showError(ErrorMessages.genericErrorMessage(context))
                }
            }

            is MobileMoneyOperatorException -> {
                Timber.e("Upload outlet photo error: ${result.message}")
                model.showError(result.message)
            }
        }
        model.hideLoading()
    }
}
