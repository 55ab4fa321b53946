package app.data

import android.content.Context
import api.ApiService
import app.payment3.NetworkResponseMapper
import com.renlaro.app.core.data.model.request.ReportIssueRequest

/**
 * The content data source: like PaymentRepository, each call hands the API result to
 * NetworkResponseMapper. [kind] is the variant the component builds it with.
 */
class ContentDataSource(
    val context: Context,
    val api: ApiService,
    val kind: Int,
) {
    /** Turns the push notifications "on" or "off" for the signed-in user. */
    suspend fun updateNotificationSetting(setting: String) =
        NetworkResponseMapper.mapResponse(context, api.updateNotificationSetting(setting))

    /** Sends a reported issue (its title and description) to the team. */
    suspend fun reportIssue(request: ReportIssueRequest) =
        NetworkResponseMapper.mapResponse(context, api.reportIssue(request.title, request.description))
}
