// Stand-in for the NetworkResponseAdapter library (com.haroldadmin.cnradapter), which the registry
// does not serve: lets Retrofit service methods return NetworkResponse<S, E>.
package com.haroldadmin.cnradapter

import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class NetworkResponseAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val responseType = getParameterUpperBound(0, returnType)
        if (getRawType(responseType) != NetworkResponse::class.java || responseType !is ParameterizedType) return null
        val successType = getParameterUpperBound(0, responseType)
        val errorType = getParameterUpperBound(1, responseType)
        val errorConverter = retrofit.nextResponseBodyConverter<Any>(null, errorType, annotations)
        return Adapter(successType, errorConverter)
    }

    private class Adapter(
        private val successType: Type,
        private val errorConverter: Converter<okhttp3.ResponseBody, Any>,
    ) : CallAdapter<Any, Call<NetworkResponse<Any, Any>>> {
        override fun responseType() = successType
        override fun adapt(call: Call<Any>): Call<NetworkResponse<Any, Any>> = NetworkResponseCall(call, errorConverter)
    }

    /** Always answers with a NetworkResponse, never with an exception. */
    private class NetworkResponseCall(
        private val delegate: Call<Any>,
        private val errorConverter: Converter<okhttp3.ResponseBody, Any>,
    ) : Call<NetworkResponse<Any, Any>> {

        override fun enqueue(callback: Callback<NetworkResponse<Any, Any>>) {
            delegate.enqueue(object : Callback<Any> {
                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    callback.onResponse(this@NetworkResponseCall, Response.success(toNetworkResponse(response)))
                }

                override fun onFailure(call: Call<Any>, t: Throwable) {
                    val result: NetworkResponse<Any, Any> =
                        if (t is IOException) NetworkResponse.NetworkError(t) else NetworkResponse.UnknownError(t, null)
                    callback.onResponse(this@NetworkResponseCall, Response.success(result))
                }
            })
        }

        override fun execute(): Response<NetworkResponse<Any, Any>> = Response.success(
            try {
                toNetworkResponse(delegate.execute())
            } catch (e: IOException) {
                NetworkResponse.NetworkError(e)
            }
        )

        private fun toNetworkResponse(response: Response<Any>): NetworkResponse<Any, Any> {
            if (response.isSuccessful) {
                val body = response.body()
                // A 2xx answer without a body, such as a 204, becomes UnknownError here even when
                // the success type is Unit, whereas the library answers that case with Success.
                return if (body != null) NetworkResponse.Success(body, response.code())
                else NetworkResponse.UnknownError(IllegalStateException("Empty body"), response.code())
            }
            val error = try {
                response.errorBody()?.let { if (it.contentLength() == 0L) null else errorConverter.convert(it) }
            } catch (e: Exception) {
                return NetworkResponse.UnknownError(e, response.code())
            }
            return NetworkResponse.ServerError(error, response.code())
        }

        override fun clone(): Call<NetworkResponse<Any, Any>> = NetworkResponseCall(delegate.clone(), errorConverter)
        override fun isExecuted() = delegate.isExecuted
        override fun cancel() = delegate.cancel()
        override fun isCanceled() = delegate.isCanceled
        override fun request(): Request = delegate.request()
        override fun timeout(): Timeout = delegate.timeout()
    }
}
