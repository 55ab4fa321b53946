package app.survey.upload

import app.upload.UploadListener
import com.renlaro.app.core.data.model.response.Question

/** Reports the bytes sent of file [index] of [total] of a question's attachments. */
class AttachmentUploadCallback(
    private val viewModel: SurveyUploadViewModel,
    private val index: Int,
    private val total: Int,
    private val question: Question,
) : UploadListener {
    /**
     * index is zero-based against total: the second of three files reports index 1 of 3.
     */
    override fun onProgress(bytesSent: Long, totalBytes: Long) =
        viewModel.updateProgress(bytesSent, totalBytes, index, total, question.ques)
}

/** Reports the bytes sent of a question's scanned-barcode photo, the only file of its upload. */
class BarcodeProgressCallback(
    private val viewModel: SurveyUploadViewModel,
    private val question: Question,
) : UploadListener {
    /**
     * Reported as file 0 of 1, the same shape as an attachment list with one file.
     */
    override fun onProgress(bytesSent: Long, totalBytes: Long) =
        viewModel.updateProgress(bytesSent, totalBytes, 0, 1, question.ques)
}
