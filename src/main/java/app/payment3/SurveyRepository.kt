/*
 * Wraps each ApiService call for surveys, questions, history, feedback, issue reports and
 * attachment uploads in NetworkResponseMapper.mapResponse together with the held Context. Every
 * method evaluates the API call first, as an argument, then returns whatever the mapper makes of
 * its result. The upload methods first build a multipart part named "attachment" from the file and
 * a plain-text body from the survey id. The repository keeps no state beyond its two constructor
 * values.
 */
package app.payment3

import android.content.Context
import api.ApiService
import app.upload.UploadListener
import app.util.createPart
import com.renlaro.app.core.data.model.request.ReportIssueRequest
import com.renlaro.app.core.data.model.request.SurveyTargetCompliantRequest
import com.renlaro.app.core.data.model.response.SurveyAnswer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

/**
 * Holds the Context that every mapResponse call receives and the ApiService that every method
 * calls.
 */
class SurveyRepository(
    val context: Context,
    val apiService: ApiService,
) {

    /**
     * Check target compliance
     */
    suspend fun checkTargetCompliance(targetId: Long) =
        NetworkResponseMapper.mapResponse(
            context = context,
            apiService.checkTargetCompliance(
                SurveyTargetCompliantRequest(targetId)
            )
        )

    /**
     * Passes number and barcode to the service unchanged.
     */
    suspend fun fetchRecord(
        number: Int,
        barcode: String
    ) = NetworkResponseMapper.mapResponse(
        context = context,
        apiService.fetchRecord(number, barcode)
    )

    suspend fun fetchConfig() =
        NetworkResponseMapper.mapResponse(
            context = context,
            apiService.fetchConfig()
        )

    /** One page of the gigs of [type] whose text contains [query]. */
    suspend fun getSurveys(page: Int, query: String, type: String) =
        NetworkResponseMapper.mapResponse(context, apiService.getSurveys(page, query, type))

    suspend fun getQuestions(surveyId: Int) =
        NetworkResponseMapper.mapResponse(context, apiService.getQuestions(surveyId))

    /** One page of the user's answered gigs with the given status. */
    suspend fun fetchHistory(page: Int, status: String) =
        NetworkResponseMapper.mapResponse(context, apiService.fetchHistory(page, status))

    suspend fun fetchSurvey(id: Long) =
        NetworkResponseMapper.mapResponse(
            context = context,
            apiService.fetchSurvey(id)
        )

    suspend fun fetchById(id: Int) =
        NetworkResponseMapper.mapResponse(
            context = context,
            apiService.fetchById(id)
        )
    
    /**
     * Forwards id, type and message as three separate arguments rather than as a request object.
     */
    suspend fun postFeedback(id: Int, type: String, message: String) =
        NetworkResponseMapper.mapResponse(
            context = context,
            apiService.postFeedback(id, type, message)
        )
    
    /**
     * Submit answer
     */
    suspend fun submitAnswer(
        body: SurveyAnswer
    ) = NetworkResponseMapper.mapResponse(
        context = context,
        apiService.submitAnswer(body)
    )
    /**
     * Only the title and description of the request reach the service, so any other fields of
     * ReportIssueRequest are not sent.
     */
    suspend fun reportIssue(
        request: ReportIssueRequest
    )= NetworkResponseMapper.mapResponse(
        context = context,
        apiService.reportIssue(request.title,request.description)
    )

    /** One page of the surveys of [type] that match [query]. */
    /**
     * Fetch Survey details
     */

    suspend fun fetchSurveyDetails(id: String) =
        NetworkResponseMapper.mapResponse(
            context = context,
            apiService.fetchSurveyDetails(id)
        )

    /**
     * A null surveyId makes the safe-call chain yield null, so no id body is sent. The callback
     * goes straight to the service rather than through the mapper.
     */
    suspend fun uploadAttachment(
        file: File,
        surveyId: Int?,
        callback: UploadListener
    ) = NetworkResponseMapper.mapResponse(
        context = context,
        apiService.uploadAttachment(
            createPart(file, "attachment"),
            surveyId?.toString()?.toRequestBody("text/plain".toMediaType()),
            callback
        )
    )

    /**
     * The id is always sent as text, so 42 becomes a text/plain body containing "42".
     */
    suspend fun uploadAttachmentById(
        file: File,
        surveyId: Int,
        callback: UploadListener
    ) = NetworkResponseMapper.mapResponse(
        context = context,
        apiService.uploadAttachmentById(
            createPart(file, "attachment"),
            surveyId.toString().toRequestBody("text/plain".toMediaType()),
            callback
        )
    )
}
