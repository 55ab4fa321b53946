package app.data

import android.content.Context
import api.ApiService
import app.payment3.NetworkResponseMapper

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
}
