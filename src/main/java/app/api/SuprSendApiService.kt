package app.api

import android.content.Context
import com.haroldadmin.cnradapter.NetworkResponse
import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory
import com.renlaro.app.R
import com.renlaro.app.core.data.model.suprsend.CreateOrUpdateSuprSendUserRequest
import com.renlaro.app.core.data.model.suprsend.SubscriberList
import com.renlaro.app.core.data.model.suprsend.SuprSendUser
import okhttp3.OkHttpClient
import preferences.AppPreferences
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * SuprSend's REST API (users and subscriber lists), written from SuprSendRepository's calls. Every
 * call answers with the body or, as the error body, the server's JSON error. Wildcards are kept out
 * of the generated signatures, which Retrofit refuses in parameter types (the map body).
 */
@JvmSuppressWildcards
interface SuprSendApiService {

    /** Body `{"distinct_ids": [...]}`. */
    @POST("subscriber_list/{listId}/subscriber/add/")
    suspend fun addUsersToList(
        @Path("listId") listId: String,
        @Body body: Map<String, List<String>>,
    ): NetworkResponse<Map<String, Any>, Map<String, Any>>

    @GET("user/{distinctId}/")
    suspend fun fetchUser(@Path("distinctId") distinctId: String): NetworkResponse<SuprSendUser, Map<String, Any>>

    @POST("user/{distinctId}/")
    suspend fun createOrUpdateUser(
        @Path("distinctId") distinctId: String,
        @Body request: CreateOrUpdateSuprSendUserRequest,
    ): NetworkResponse<SuprSendUser, Map<String, Any>>

    @POST("subscriber_list/")
    suspend fun createSubscriberList(@Body list: SubscriberList): NetworkResponse<SubscriberList, Map<String, Any>>

    /** A 404 means there is no list with this id. */
    @GET("subscriber_list/{listId}/")
    suspend fun fetchSubscriberList(@Path("listId") listId: String): NetworkResponse<SubscriberList, Map<String, Any>>

    companion object {
        /** The setting that holds SuprSend's base URL (the string resource of that name until set). */
        const val BASE_URL = "suprsend_base_url"

        fun create(context: Context): SuprSendApiService {
            // A stored setting overrides the string resource. Retrofit's baseUrl needs a trailing
            // "/" so the relative paths above resolve under it.
            val baseUrl = AppPreferences.preferences.getString(BASE_URL, null)
                ?: context.getString(R.string.suprsend_base_url)
            // Each create call builds its own OkHttpClient and connection pool.
            // NetworkResponseAdapterFactory returns HTTP and network failures as NetworkResponse
            // values instead of throwing them.
            return Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(OkHttpClient())
                .addCallAdapterFactory(NetworkResponseAdapterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SuprSendApiService::class.java)
        }
    }
}
