package api

import android.content.Context
import com.google.gson.Gson
import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory
import com.renlaro.app.R
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import preferences.AppPreferences
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the ApiService: Gson that reads the models' JSON names, the bearer token stored at
 * sign-in on every call, and the base URL from the setting [BASE_URL] (the string resource
 * api_base_url until something stores another).
 */
object ApiClient {
    const val BASE_URL = "api_base_url"

    /** The models' JSON names are their @SerializedName (imported as b_2) values. */
    val gson: Gson = Gson()

    fun create(context: Context): ApiService {
        val baseUrl = AppPreferences.preferences.getString(BASE_URL, null)
            ?: context.getString(R.string.api_base_url)
        val client = OkHttpClient.Builder()
            .addInterceptor(Interceptor { chain ->
                val token = AppPreferences.preferences.getString(AppPreferences.TOKEN, null)
                val request = chain.request().newBuilder()
                if (!token.isNullOrEmpty()) request.header("Authorization", "Bearer $token")
                chain.proceed(request.header("Accept", "application/json").build())
            })
            .build()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addCallAdapterFactory(NetworkResponseAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(ApiService::class.java)
    }
}
