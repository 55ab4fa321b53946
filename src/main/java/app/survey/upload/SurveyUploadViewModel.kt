/*
 * Uploads the files attached to survey questions and reports the work to the screens through live
 * events for loading, progress and messages. processQuestions walks the questions in order and
 * sends barcode questions to uploadBarcodeImage and every other question to uploadAttachments.
 * uploadAttachments compresses image answers, uploads each file with retries, labels uploaded
 * images on the device and hands the file names to the subclass's saveAttachmentUrls. Repository
 * results are matched as Success or MobileMoneyOperatorException. The location and trace fields
 * are set from outside and read during compression and counting, while questions are changed in
 * place through their metadata.
 */
package app.survey.upload

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import app.base.BaseSavedStateViewModel
import app.labeling.ImageTagger
import app.model.ProgressUpdate
import app.payment2.MobileMoneyOperatorException
import app.payment2.Success
import app.account.ProfileApi
import app.repository.GigRepository
import app.repository.GigDetailsRepository
import app.repository.TaskRepository
import app.util.ImageUtils
import app.localization.MutableLiveEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.metrics.Trace
import com.google.mlkit.vision.common.InputImage
import com.renlaro.app.R
import com.renlaro.app.core.data.model.response.AnswerLocation
import com.renlaro.app.core.data.model.response.ImageTag
import com.renlaro.app.core.data.model.response.Question
import com.renlaro.app.core.data.model.response.SurveyMetadata
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.default
import id.zelory.compressor.saveBitmap
import io.sentry.j1_2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.URLConnection
import timber.log.Timber

abstract class SurveyUploadViewModel(
    val context: Context,
    protected val defaultDispatcher: CoroutineDispatcher,
    private val sentryHub: j1_2?,
    val savedStateHandle: SavedStateHandle,
    private val surveyRepository: GigRepository,
    private val attachmentRepository: GigDetailsRepository,
    private val profileApi: ProfileApi,
    private val uploadRepository: TaskRepository,
) : BaseSavedStateViewModel() {
    /**
     * When set, its latitude and longitude are written into every compressed image by
     * compressImages; null skips geotagging.
     */
    var location: AnswerLocation? = null
    /**
     * Optional trace whose attachment_count attribute uploadAttachments raises by each question's
     * file count; while it is null nothing is counted.
     */
    var trace: Trace? = null

    /**
     * Private event behind loading; processQuestions posts true before its loop and false after
     * it.
     */
    private val mutableLoading = MutableLiveEvent<Boolean>()
    val loading: MutableLiveEvent<Boolean> = mutableLoading

    /** The loader and the failures of this view model's requests, as its screens read them. */
    fun showLoading() = mutableLoading.postValue(true)

    fun hideLoading() = mutableLoading.postValue(false)

    /**
     * Posts through mutableMessage, which is declared further down; handleError only forwards
     * here.
     */
    fun showError(message: String) = mutableMessage.postValue(message)

    fun handleError(message: String) = showError(message)
    private val mutableProgress = MutableLiveEvent<ProgressUpdate>()
    val progress: MutableLiveEvent<ProgressUpdate> = mutableProgress
    private val mutableMessage = MutableLiveEvent<String>()
    val message: MutableLiveEvent<String> = mutableMessage

    /**
     * Built on first use, so runs that never label an image never create the labeler.
     */
    private val imageLabeler by lazy { ImageTagger(context) }

    /**
     * The first value tells whether uploading must be blocked and the second gives the message to
     * show. A Success with a suspended profile gives the suspension string, and a Success with no
     * data or an unsuspended profile gives (false, null). Any failure also gives true with the
     * failure's message, so a failed lookup blocks just like a suspension.
     */
    suspend fun checkUserSuspended(): Pair<Boolean, String?> {
        val result = profileApi.service.getProfile()
        return when (result) {
            is Success -> {
                val data = result.data
                if (data?.data?.isSuspended() == true) {
                    return Pair(true, context.getString(R.string.error_suspended_user_upload))
                }
                Pair(false, null)
            }
            is MobileMoneyOperatorException -> Pair(true, result.message)
        }
    }

    /**
     * Collects the answer's files, either a single File or the File entries of a list, with other
     * entries skipped; any other answer yields an empty list. Image files are resized, compressed,
     * given the source EXIF and the optional location, and kept only when their bounds decode,
     * while other files pass through unchanged. An image whose resize returns null or throws, or
     * which decodes as corrupted, is left out, so the result can be shorter than the input.
     */
    suspend fun compressImages(question: Question): List<File> {
        val files = arrayListOf<File>()
        val answer = question.ans
        if (answer is File) files.add(answer)
        else if (answer is List<*>) {
            answer.forEach main@{
                if (it !is File) return@main
                files.add(it)
            }
        }

        val compressedFiles = arrayListOf<File>()

        files.forEach { file ->
            val mimeType = URLConnection.guessContentTypeFromName(file.name)
            // The MIME type is guessed from the file name alone, so "a.jpg" counts as an image and
            // "a.pdf" does not; an unknown extension gives null and the file is passed through as
            // is.
            val isImageFile = mimeType?.contains("image") == true
            if (isImageFile) {
                try {
                    val resizeData = ImageUtils.resizeImage(context, file, question.checkProductImage())

                    if (resizeData != null) {
                        // saveBitmap writes the resized bitmap into the file held in second, and
                        // Compressor then compresses that file with its default constraints.
                        saveBitmap(resizeData.first, resizeData.second)
                        val compressedFile = Compressor.compress(context, resizeData.second) { default() }

                        ImageUtils.copyExif(file, compressedFile)
                        location?.let {
                            ImageUtils.setGeoLocation(it.latitude, it.longitude, compressedFile)
                        }

                        // An image whose bounds cannot be decoded is treated as corrupted
                        val absolutePath = compressedFile.absolutePath
                        val isCorrupted = try {
                            val options = BitmapFactory.Options()
                            // Only the header is read; a failed decode leaves outWidth and
                            // outHeight at -1.
                            options.inJustDecodeBounds = true
                            BitmapFactory.decodeFile(absolutePath, options)
                            options.outWidth == -1 || options.outHeight == -1
                        } catch (e: Exception) {
                            true
                        }

                        if (!isCorrupted) {
                            compressedFiles.add(compressedFile)
                        } else {
                            FirebaseCrashlytics.getInstance().recordException(Exception("Image is corrupted!"))
                        }
                    }
                } catch (e: IllegalStateException) {
                    Timber.d(e, "Fail to resize image")
                    FirebaseCrashlytics.getInstance().recordException(e)
                } catch (e: IOException) {
                    Timber.d(e, "Fail to compress image")
                }
            } else compressedFiles.add(file)
        }

        return compressedFiles
    }

    /**
     * Converts byte counts into a percentage with integer division, so 512 of 2048 gives
     * 100*512/2048 = 25. index is zero-based and shown one-based in the message, so index 0 of 3
     * reads as file 1 of 3. totalProgress must be non-zero, because a zero divisor makes the Long
     * division throw ArithmeticException.
     */
    fun updateProgress(
        currentProgress: Long,
        totalProgress: Long,
        index: Int,
        total: Int,
        question: String,
    ) {
        val progress = (100 * currentProgress / totalProgress).toInt()
        val progressInfo = context.getString(R.string.msg_file_progress_info, index + 1, total)
        mutableProgress.postValue(
            ProgressUpdate(
                index,
                total,
                progressInfo,
                question,
                progress
            )
        )
    }

    /**
     * Stores up to ten labels, highest confidence first, under imageTagKey in the question's
     * metadata. Missing files and names that are not images return with no change. Confidence is
     * rounded half-even to two places, so 0.876 becomes 0.88. Calling again with the same key
     * replaces that key's entry, because plus overwrites existing keys.
     */
    suspend fun applyImageTags(
        question: Question,
        imageTagKey: String,
        file: File,
    ) {
        if (!file.exists()) return

        val mimeType = URLConnection.guessContentTypeFromName(file.name)
        if (mimeType?.contains("image") != true) return

        val resultLabels = imageLabeler.getLabels(InputImage.fromFilePath(context, Uri.fromFile(file)))
        val imageTags = resultLabels
            ?.sortedByDescending { it.confidence }
            ?.take(10)
            ?.map { label ->
                ImageTag(
                    BigDecimal(label.confidence.toDouble()).setScale(2, RoundingMode.HALF_EVEN).toFloat(),
                    label.text,
                )
            }.orEmpty()

        // set image tags
        val metadata = question.metadata
        // copy runs only on existing metadata; the mapOf branch covers metadata that has no tag
        // map yet.
        question.metadata = metadata?.copy(
            imageTags = question.metadata?.imageTags?.plus(imageTagKey to imageTags)
                ?: mapOf(imageTagKey to imageTags)
        )
    }


    /**
     * Uploads the question's compressed files in order, with up to three tries per file and a
     * 3.5-second pause after every failed try. A file that fails all three tries ends the method
     * with false before saveAttachmentUrls runs, so the URLs of files uploaded before it are not
     * saved. On success the returned file names, which also serve as image-tag keys, are saved in
     * upload order. A question with no files saves an empty list and returns true.
     */
    suspend fun uploadAttachments(
        question: Question,
        suid: Int,
    ): Boolean {
        val compressedFiles = compressImages(question)
        val fileUrls = arrayListOf<String>()
        // Adds this question's count to the running total, treating a missing or non-numeric
        // attribute as 0, so a stored "2" plus 3 files becomes "5".
        trace?.putAttribute(
            "attachment_count",
            ((trace?.getAttribute("attachment_count")?.toIntOrNull() ?: 0) + compressedFiles.size).toString()
        )

        compressedFiles.forEachIndexed { index, file ->
            var isUploaded = false
            var retryCount = 0
            while (!isUploaded && retryCount < 3) {
                val fileUrl = uploadAttachmentFile(
                    file,
                    index,
                    compressedFiles.size,
                    question,
                    suid
                )

                if (!fileUrl.isNullOrEmpty()) {
                    fileUrls.add(fileUrl)
                    // A missing file during labeling is recorded but does not count as a failed
                    // upload, because the upload itself has already succeeded.
                    try {
                        applyImageTags(question, fileUrl, file)
                    } catch (e: FileNotFoundException) {
                        FirebaseCrashlytics.getInstance().recordException(
                            Exception(
                                "File does not exist [filePath = ${file.absolutePath}, cache: ${context.cacheDir.absolutePath}]",
                                e
                            )
                        )
                        Timber.d(e, "Fail to update attachment tags")
                    }
                    isUploaded = true
                } else {
                    Timber.e("Upload attachment failed")
                    retryCount++
                    delay(3500)
                }
            }

            if (!isUploaded) {
                FirebaseCrashlytics.getInstance().recordException(Exception("Failed to upload attachment after 3 retries"))
                return false
            }
        }

        saveAttachmentUrls(question, fileUrls)
        return true
    }

    /**
     * Returns false when any non-barcode question fails its attachment upload; barcode uploads
     * never change the result.
     */
    suspend fun processQuestions(
        questions: ArrayList<Question>,
        suid: Int,
    ): Boolean {
        var isCompleted = true
        mutableLoading.postValue(true)

        questions.forEach { question ->
            when (QuestionInputType.fromValue(question.inputType)) {
                QuestionInputType.BARCODE -> {
                    uploadBarcodeImage(
                        question = question,
                        suid = suid
                    )
                }
                else -> {
                    if (!uploadAttachments(question, suid)) {
                        isCompleted = false
                    }
                }
            }
        }

        mutableLoading.postValue(false)
        return isCompleted
    }

    /**
     * A missing file, an existing barcodeFileUrl or a failed resize returns early. On success the
     * returned file name is stored as barcodeFileUrl, and metadata is created when the question
     * has none, so a later call skips the upload. A failure is only logged, which leaves the
     * question ready to try again on the next call.
     */
    suspend fun uploadBarcodeImage(question: Question, suid: Int) {
        // 1. check if image available
        val barcodeFile = question.barcodeFile
        if (barcodeFile == null || !barcodeFile.exists()) return

        // 2. check if uploaded
        val barcodeFileUrl = question.metadata?.barcodeFileUrl
        if (!barcodeFileUrl.isNullOrEmpty()) {
            Timber.d("Barcode image already uploaded: %s", question.metadata?.barcodeFileUrl)
            return
        }

        // 3. compress the image
        val defSize = question.checkProductImage()
        val resizeData = ImageUtils.resizeImage(context, barcodeFile, defSize) ?: return
        saveBitmap(resizeData.first, resizeData.second)
        val compressedFile = Compressor.compress(context, resizeData.second) { default() }

        // 4. upload the image and set metadata
        val result = uploadRepository.dataSource.uploadAttachment(
            compressedFile,
            suid,
            BarcodeProgressCallback(this, question)
        )
        if (result is Success) {
            val resp = result.data!!
            val metadata =
                question.metadata
                    ?.copy(barcodeFileUrl = resp.data.fileName) ?: SurveyMetadata(
                    barcodeFileUrl = resp.data.fileName
                )
            question.metadata = metadata
        }
        if (result is MobileMoneyOperatorException) {
            Timber.e("Upload barcode image error: ${result.message}")
        }
    }

    /**
     * Receives the question's uploaded file names only after every one of its files has uploaded.
     */
    abstract fun saveAttachmentUrls(question: Question, urls: List<String>)

    /**
     * Uploads one file through the survey repository with a callback that reports progress for
     * position index of total. It returns the server's file name on Success and null on a logged
     * failure, and uploadAttachments counts that null as a failed try.
     */
    suspend fun uploadAttachmentFile(
        file: File,
        index: Int,
        total: Int,
        question: Question,
        suid: Int,
    ): String? {
        val callback = AttachmentUploadCallback(
            viewModel = this,
            index = index,
            total = total,
            question = question,
        )
        val result = surveyRepository.dataSource.uploadAttachment(
            file,
            suid,
            callback,
        )
        if (result is Success) {
            val data = result.data!!
            return data.data.fileName
        } else if (result is MobileMoneyOperatorException) {
            Timber.e("Upload attachment error: ${result.message}")
        }
        return null
    }

}
