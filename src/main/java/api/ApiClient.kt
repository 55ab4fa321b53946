package api

import android.content.Context
import app.upload.UploadListener
import com.google.gson.Gson
import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory
import com.renlaro.app.R
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer
import preferences.AppPreferences
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the ApiService: Gson that reads the models' JSON names, the bearer token stored at
 * sign-in on every call, and the base URL from the setting [BASE_URL] (the string resource
 * api_base_url until something stores another). A call tagged with an [UploadListener] (an
 * upload's @Tag) reports its body's bytes to it as they are sent.
 */
object ApiClient {
    const val BASE_URL = "api_base_url"

    /** The models' JSON names are their @SerializedName (imported as b_2) values. */
    val gson: Gson = Gson()

    fun create(context: Context): ApiService {
        // A stored base URL wins over the bundled resource. Retrofit rejects a base URL that does
        // not end in "/".
        val baseUrl = AppPreferences.preferences.getString(BASE_URL, null)
            ?: context.getString(R.string.api_base_url)
        val client = OkHttpClient.Builder()
            .addInterceptor(Interceptor { chain ->
                val token = AppPreferences.preferences.getString(AppPreferences.TOKEN, null)
                val request = chain.request().newBuilder()
                // The token is read on every request, so a token stored or cleared after create
                // still applies.
                if (!token.isNullOrEmpty()) request.header("Authorization", "Bearer $token")
                val body = chain.request().body
                val listener = chain.request().tag() as? UploadListener
                // Only a tagged call that has a body is wrapped. The method is kept as it was.
                if (body != null && listener != null) request.method(chain.request().method, ProgressBody(body, listener))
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

/** [body] as written, telling [listener] the bytes sent so far of its whole length. */
private class ProgressBody(private val body: RequestBody, private val listener: UploadListener) : RequestBody() {
    override fun contentType() = body.contentType()

    override fun contentLength() = body.contentLength()

    override fun writeTo(sink: BufferedSink) {
        // OkHttp gives -1 when a body's length is unknown, so total can be -1.
        val total = contentLength()
        var sent = 0L
        val counting = object : ForwardingSink(sink) {
            override fun write(source: Buffer, byteCount: Long) {
                // Bytes are counted only after the write returns, so a failed write is never
                // reported as sent.
                super.write(source, byteCount)
                sent += byteCount
                listener.onProgress(sent, total)
            }
        }.buffer()
        body.writeTo(counting)
        // Without this flush, the bytes still buffered would reach the sink unreported and
        // progress would stop short of total.
        counting.flush()
    }
}
