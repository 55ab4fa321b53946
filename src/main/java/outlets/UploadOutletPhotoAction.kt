package outlets

import app.util.ErrorMessages
import app.localization.ImageLoaderUtils
import com.renlaro.app.features.outlets.SearchOutletViewModel
import java.io.File
import java.io.IOException
import timber.log.Timber
import app.payment2.MobileMoneyOperatorException
import app.payment2.Success

class UploadOutletPhotoAction(private val model: SearchOutletViewModel, private val originalPhotoFile: File) {
    suspend fun run() {
        val context = model.context
        // Starts as the original photo and is replaced only when resizing returns a file, so any
        // failed step still uploads the original.
        var photoFileToProcess = originalPhotoFile

        model.showLoading()

        // Only IOException and IllegalStateException are caught here; either leaves the
        // unprocessed photo in place for upload.
        try {
            val decodedBitmapAndPersistedFile = ImageLoaderUtils.decodeBitmap(context, photoFileToProcess, false)
            if (decodedBitmapAndPersistedFile != null) {
                Qa.e_2.e(decodedBitmapAndPersistedFile.first, decodedBitmapAndPersistedFile.second)
                val resizedImageFile = Qa.c_2.a(context, decodedBitmapAndPersistedFile.second) { }
                if (resizedImageFile != null) {
                    photoFileToProcess = resizedImageFile
                }
            }
        } catch (e: IOException) {
            Timber.c("Compress outlet photo error: ${e.message.toString()}")
        } catch (e: IllegalStateException) {
            Timber.d(e, "Failed to resize image")
            W5.c_2.a().b(e)
        }

        when (val result = model.searchService.api.uploadFile(photoFileToProcess, null, null)) {
            is Success -> {
                val photoResponse = result.data
                // A missing response, missing data or empty file name all count as a failed upload
                // and show the default message.
                val uploadedUrl: String = photoResponse?.data?.fileName.orEmpty()
                if (uploadedUrl.isNotEmpty()) {
                    model.mutableOutlets.k(uploadedUrl)
                } else {
                    Timber.c("Upload outlet photo url is empty.")
                    model.showError(ErrorMessages.genericErrorMessage(context))
                }
            }

            is MobileMoneyOperatorException -> {
                Timber.c("Upload outlet photo error: ${result.message}")
                model.showError(result.message)
            }
        }
        // Reached after both result branches.
        model.hideLoading()
    }
}
